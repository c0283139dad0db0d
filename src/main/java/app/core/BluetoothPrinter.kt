/*
 * Manages an RFCOMM connection to a paired Bluetooth printer and reports through two subjects:
 * statusSubject carries loading state and errorSubject carries string resource ids for the user.
 * The expected order is findBluetoothDevices to fill pairedDevices and build the spinner, then
 * openBluetooth with a chosen position, then printText, and finally closeBluetooth. A successful
 * open starts a background reader that splits incoming bytes into lines. Every background
 * subscription is added to disposeBag.
 */
package app.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.base.LoadState
import app.util.LifecycleAutoDispose
import app.util.StateFactory
import app.util.reset
import app.util.logDebug
import com.evneren.perdana4d.R
import com.evneren.perdana4d.base.SpinnerModel
import com.evneren.perdana4d.base.SpinnerModelListData
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.spinner.SpinnerType
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.Callable

class BluetoothPrinter {

    val statusSubject = StateFactory.createStateSubject<LoadState>()
    val errorSubject = StateFactory.createEventSubject<Int>()
    private var adapter: BluetoothAdapter? = null
    private var socket: BluetoothSocket? = null
    private var device: BluetoothDevice? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    /**
     * Indices given to openBluetooth are positions in this list. It is rebuilt on every
     * findBluetoothDevices call.
     */
    private var pairedDevices = ArrayList<BluetoothDevice?>()
    /**
     * Set true only after connect returns. closeBluetooth and clearConnection set it back to
     * false, and isConnected reports it.
     */
    private var connected = false
    /**
     * Holds the running reader, so that openBluetooth can stop it before the socket is replaced.
     */
    private var listener: Disposable? = null

    /**
     * Must be assigned before openBluetooth or closeBluetooth is called, since each adds its
     * subscription here, and lateinit throws when the field is read unassigned.
     */
    lateinit var disposeBag: LifecycleAutoDispose


    /**
     * Closes both streams and the socket on the io scheduler. If one of them is null, the !!
     * throws before connected is reset, and the error is only logged.
     */
    fun closeBluetooth(){
        val pCore: Disposable = Completable.fromCallable(Callable {
            outputStream!!.close()
            inputStream!!.close()
            socket!!.close()
            connected = false
            errorSubject.reset()
        }).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).subscribe({

            }, {
                logDebug(it.message, "Error in closeBT: ")
            })

        StateFactory.addDisposable(pCore, disposeBag)
    }

    fun openBluetooth(index: Int) {
        val pCore: Disposable = Completable.fromCallable(Callable {
            val uuid =
                UUID.fromString("00001101-0000-1000-8000-00805f9b34fb") //Standard SerialPortService ID
            // for serial port

            listener?.dispose()
            // Any earlier socket is closed first, and failures are ignored, so reopening with
            // another position does not leave the old link open.
            runCatching { socket?.close() }
            // index is a position in the list from the last findBluetoothDevices call. A position
            // out of range throws and ends in the error branch below.
            device = pairedDevices[index]

            socket = device!!.createRfcommSocketToServiceRecord(uuid) //Open socket and all that

            // connect blocks until the link is made or fails, which is why this callable runs on
            // the io scheduler.
            socket?.connect()
            outputStream = socket?.outputStream
            inputStream = socket?.inputStream
            connected = true
        }).doOnSubscribe { statusSubject.onNext(LoadState.DISPLAY_LOADING) }
            .doOnComplete { statusSubject.onNext(LoadState.SUCCESS); listenForData() }
            .doOnError { statusSubject.onNext(LoadState.SUCCESS) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Runs on the main thread after doOnComplete has already set SUCCESS and started
                // the reader.
                errorSubject.onNext(R.string.connected_successfully)

            }, {
                logDebug(it.message, "Error in openBT: ")
                errorSubject.onNext(R.string.bluetooth_printer_error)
                // Closes the socket and drops the references, so the next open starts from null
                // fields.
                runCatching { socket?.close() }
                clearConnection()

            })

        StateFactory.addDisposable(pCore, disposeBag)
    }

    /**
     * Only drops the references and does not close them.
     */
    private fun clearConnection() {
        connected = false
        outputStream = null
        inputStream = null
        socket = null
        device = null
    }

    /**
     * Polls available() in a loop until disposed and collects bytes in a 1024-byte buffer. It
     * emits the text before each '\n' and drops the newline. For example, the chunk "OK\nRE" emits
     * "OK" and keeps "RE" until a later newline arrives.
     */
    private fun listenForData() {
        val pCore: Disposable = Observable.create<String> { emitter ->
            try {
                val readBuffer = ByteArray(1024)
                var readBufferPosition = 0
                val delimiter: Byte = '\n'.code.toByte() // newline character
                val stream = inputStream!!
                while (!emitter.isDisposed) {
                    val bytesAvailable = stream.available()
                    if (bytesAvailable > 0) {
                        val packetBytes = ByteArray(bytesAvailable)
                        stream.read(packetBytes)
                        for (i in 0 until bytesAvailable) {
                            val b = packetBytes[i]
                            if (b == delimiter) {
                                val encodedBytes = ByteArray(readBufferPosition)
                                System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.size)
                                val data = String(encodedBytes)
                                emitter.onNext(data)
                                readBufferPosition = 0
                            } else {
                                readBuffer[readBufferPosition++] = b
                            }
                        }
                    }
                }
            } catch (ex: IOException) {
                emitter.tryOnError(ex)
            }

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                logDebug(it.message, "Error in beginListenForData: ")
                errorSubject.onNext(R.string.bluetooth_printer_error)
            })

        // Stored so that the next openBluetooth call can dispose this loop.
        listener = pCore

        StateFactory.addDisposable(pCore, disposeBag)
    }

    /**
     * Returns null and emits an error id when Bluetooth is absent or off, when nothing is paired,
     * or when any exception occurs. Otherwise it rebuilds pairedDevices in the same order as the
     * spinner entries, so a spinner position can be passed straight to openBluetooth.
     */
    fun findBluetoothDevices(): SpinnerModel? {
        try {
            adapter = BluetoothAdapter.getDefaultAdapter()

            if (adapter == null || !adapter!!.isEnabled) {
                errorSubject.onNext(R.string.error_bluetooth_not_accessible)
                return null
            }

            val devices = adapter?.bondedDevices

            if (devices.isNullOrEmpty()) {
                errorSubject.onNext(R.string.please_pair_device_first)
                return null
            } else {
                pairedDevices.clear()
                val listData = ArrayList<SpinnerModelListData?>()
                var item: BluetoothDevice?

                for (device in devices) {
                    item = device
                    pairedDevices.add(item)
                    listData.add(SpinnerModelListData("${item.name} (${item.address})"))
                }

                return SpinnerModel(R.string.select_printer, SpinnerType.PRINTER, listData)
            }
        } catch (ex: Exception) {
            logDebug(ex.message, "find bluetooth device: ")
            errorSubject.onNext(R.string.bluetooth_printer_error)
        }

        return null
    }

    /**
     * Writes synchronously on the caller's thread and appends four line breaks to the text. With
     * no open connection, outputStream!! throws, and the catch emits the error id and clears the
     * connection fields.
     */
    fun printText(text: String) {
        try {
            var msg = text
            msg += "\n\n\n\n"
            outputStream!!.write(msg.toByteArray())
        } catch (ex: Exception) {
            logDebug(ex.message, "printing text: ")
            errorSubject.onNext(R.string.bluetooth_printer_error)
            clearConnection()
        }
    }

    fun isConnected(): Boolean {
        return connected
    }
}
