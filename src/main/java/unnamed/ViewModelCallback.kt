/*
 * One-argument callback that applies an event to an rm5, choosing the action by kind. Kinds 0 and
 * 1 store the argument, while kind 3 and every kind outside 0 to 3 pass the by4's a to r.b.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics

class ViewModelCallback(
    val viewModel: rm5,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        val current = viewModel
        return when (kind) {
            0 -> {
                val contributionState = p0 as wh5
                val layoutResult = current.d()
                if (layoutResult != null) {
                    layoutResult.c = contributionState
                }
                Unit
            }

            1 -> {
                val b = p0 as Boolean
                current.q.setValue(b)
                Unit
            }

            // When the pda's a.b differs from j's b (or j is null and a.b is not), k resets to
            // co4.None. Then t is set false if it was true, or s is set false otherwise. A and B
            // reset, u and b.b() run in every case.
            2 -> {
                val isRecordingMouth = current.t
                val delete = p0 as pda
                val text = current.j
                if (!Intrinsics.areEqual(delete.a.b, text?.b)) {
                    current.k.setValue(co4.None)
                    if (isRecordingMouth.getValue() as Boolean) {
                        isRecordingMouth.setValue(false)
                    } else {
                        current.s.setValue(false)
                    }
                }
                current.A.setValue(efa(efa.b))
                current.B.setValue(efa(efa.b))
                current.u.invoke(delete)
                val text2 = current.b
                text2.b()
                Unit
            }

            3 -> {
                val contributionState = p0 as by4
                current.r.b(contributionState.a)
                Unit
            }

            else -> current.r.b(((p0 as by4).a))
        }
    }
}
