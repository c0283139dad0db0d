/*
 * Checks how ValidateUtils turns a validation model into a label and how isAllValid judges a list
 * of state holders. An invalid model shows its text if it has one, otherwise its string resource,
 * in the error colour. A valid model shows nothing, even when it carries text.
 */
package com.evneren.perdana4d.util

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.util.ValidateUtils
import app.util.createState
import app.validation.ValidateState
import com.evneren.perdana4d.R
import com.evneren.perdana4d.RobolectricTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidateUtilsTest : RobolectricTestBase() {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun errorModelShowsItsTextBeforeItsResource() {
        // Both a text and a resource are given, so the label has to prefer the text.
        val model = ValidateUtils.createValidateModel(false, "Name is required", R.string.failed)
        assertEquals(ValidateState.ERROR, model.validateState())

        val label = ValidateUtils.toValidateLabel(context, model)
        assertTrue(label.isShow)
        assertEquals("Name is required", label.label)
        assertEquals(R.color.error, label.labelColor)
    }

    @Test
    fun errorModelWithoutTextShowsTheResourceString() {
        val label = ValidateUtils.toValidateLabel(context, ValidateUtils.createValidateModel(false, errorStringRes = R.string.failed))
        assertEquals(context.getString(R.string.failed), label.label)
    }

    @Test
    fun validModelShowsNothing() {
        val label = ValidateUtils.toValidateLabel(context, ValidateUtils.createValidateModel(true, "ignored"))
        assertFalse(label.isShow)
        assertNull(label.label)
    }

    @Test
    fun allValidFailsOnlyOnAnError() {
        // A holder with no model yet counts as valid, so only a holder with an invalid model makes
        // the list fail.
        val empty = createState<ValidateModel>()
        val ok = createState(ValidateUtils.createValidateModel(true))
        val bad = createState(ValidateUtils.createValidateModel(false, "x"))

        assertTrue(ValidateUtils.isAllValid(arrayListOf(empty, ok)))
        assertFalse(ValidateUtils.isAllValid(arrayListOf(empty, ok, bad)))
    }
}
