package com.cysavio.securex.ui.password.edit

import android.os.Looper
import com.cysavio.securex.ui.password.list.PasswordListPresenter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComponentRegistry
import unnamed.EditEntryView
import unnamed.ItemsView
import unnamed.PasswordDetailModule
import unnamed.PasswordModel

/**
 * XApp, started from the manifest, builds the object graph; the password editor's and list's
 * presenters come out of it the way the screens ask for them, over the real data layer.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {

    @Test
    fun aPasswordSavedThroughTheEditorShowsInThePasswordList() {
        val passwords = ComponentRegistry.getAppComponent().mainComponent().passwordComponent()
        val editor = passwords.passwordDetailComponent(PasswordDetailModule(null)).editPasswordPresenter()
        val editorCalls = mutableListOf<Pair<String, Array<Any?>?>>()
        editor.attachView(recording<EditEntryView>(editorCalls))
        editor.onTitleChanged("Mail")
        editor.onUsernameChanged("me@example.org")
        editor.savePassword()
        waitFor { editorCalls.firstOrNull { it.first == "goBack" } }

        val calls = mutableListOf<Pair<String, Array<Any?>?>>()
        val list: PasswordListPresenter = passwords.passwordListPresenter()
        list.attachView(recording<ItemsView>(calls))
        val shown = waitFor {
            calls.filter { it.first == "updatePasswordItemsList" }
                    .map { @Suppress("UNCHECKED_CAST") (it.second!![0] as List<PasswordModel>) }
                    .lastOrNull { items -> items.any { it.title == "Mail" } }
        }
        assertEquals("me@example.org", shown.single { it.title == "Mail" }.login)
    }

    private inline fun <reified V> recording(calls: MutableList<Pair<String, Array<Any?>?>>): V =
            Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args!![0]
                    "toString" -> V::class.java.simpleName
                    else -> { calls.add(method.name to args); null }
                }
            } as V

    private fun <T> waitFor(result: () -> T?): T {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }
}
