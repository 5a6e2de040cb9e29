/*
 * Wraps a Kotlin function as a lifecycle Observer and passes each onChanged value to it. Equality
 * and the hash code compare the wrapped function, so two adapters around the same function count
 * as one observer.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(
    private val function: kotlin.Function1<Any?, Unit>
) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == (other as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
