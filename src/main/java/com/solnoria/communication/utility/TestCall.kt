/*
 * Wraps a client call so that starting it waits 200 ms and then runs a trigger on the outgoing
 * headers; the wrapped call starts only if the trigger returns without throwing.
 */
package com.solnoria.communication.utility

import com.solnoria.logging.Logger
import io.grpc.ClientCall
import io.grpc.ClientInterceptors
import io.grpc.Metadata

class TestCall<ReqT : Any?, RespT : Any?>(
    private val logger: Logger,
    call: ClientCall<ReqT, RespT>,
    private val trigger: (Metadata) -> Unit = { })
    : ClientInterceptors.CheckedForwardingClientCall<ReqT, RespT>(call) {

    override fun checkedStart(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
        // The delay blocks whichever thread starts the call.
        Thread.sleep(200)
        trigger(headers)
        delegate().start(responseListener, headers)
    }

    companion object {
        private val TAG: String = "SolnoriaComm" + TestCall::class.simpleName
    }
}
