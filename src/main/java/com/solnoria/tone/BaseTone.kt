package com.solnoria.tone

/**
 * Each subclass maps its own device's tone enum to these UI resource ids.
 */
abstract class BaseTone {
    enum class Tone {
        None,
        Phone,
        SolnoriaDrive,
        SolnoriaOnePlus,
        SolnoriaTitan,
        SolnoriaEvija
    }

    /**
     * The string resource identifier for this tone
     */
    abstract val stringResourceIdentifier: Int

    /**
     * The identifier of the radio view for this tone
     */
    abstract val viewIdentifier: Int

}
