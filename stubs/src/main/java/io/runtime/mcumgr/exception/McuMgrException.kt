// Stand-in for io.runtime.mcumgr.exception (mcumgr-core, not served): transport errors and SMP error responses.
package io.runtime.mcumgr.exception

open class McuMgrException(message: String?) : Exception(message)

class McuMgrErrorCode(private val code: Int) {
    fun value(): Int = code
    override fun toString(): String = code.toString()
}

class McuMgrGroupReturnCode(val group: Int, val rc: Int)

/**
 * An SMP error response: "Mcu Mgr Error: <code>".
 */
class McuMgrErrorException(val code: McuMgrErrorCode, val groupCode: McuMgrGroupReturnCode? = null) :
    McuMgrException("Mcu Mgr Error: ${code.value()}")
