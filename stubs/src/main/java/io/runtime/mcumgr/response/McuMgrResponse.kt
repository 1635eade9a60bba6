// Stand-in for io.runtime.mcumgr.response.McuMgrResponse (mcumgr-core, not served): the return code of a command.
package io.runtime.mcumgr.response

open class McuMgrResponse {
    @JvmField
    var rc: Int = 0
}
