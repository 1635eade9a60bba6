// Stand-in for io.runtime.mcumgr.managers.DefaultManager (mcumgr-core, not served): the OS group (0).
package io.runtime.mcumgr.managers

import io.runtime.mcumgr.McuManager
import io.runtime.mcumgr.McuMgrTransport

class DefaultManager(transport: McuMgrTransport) : McuManager(0, transport)
