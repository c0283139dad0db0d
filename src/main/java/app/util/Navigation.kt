/*
 * Starts an activity given its class, from a Context or a Fragment, under several names. Context
 * forms forward to startActivity and Fragment forms to startActivityFromFragment, passing the
 * optional Intent setup lambda on unchanged.
 */
package app.util

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

fun <T : AppCompatActivity> Context.toActivity(activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
   startActivity(activityClass, options)

fun <T : AppCompatActivity> Context.openActivity(activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
   startActivity(activityClass, options)

/**
 * Fragment receivers use startActivityFromFragment, not a Context taken from the fragment.
 */
fun <T : AppCompatActivity> Fragment.toActivity(activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
   startActivityFromFragment(activityClass, options)

fun <T : AppCompatActivity> Fragment.openActivity(activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
   startActivityFromFragment(activityClass, options)

fun <T : AppCompatActivity> Fragment.launchActivity(activityClass: KClass<T>, options: (Intent.() -> Unit)? = null) =
   startActivityFromFragment(activityClass, options)
