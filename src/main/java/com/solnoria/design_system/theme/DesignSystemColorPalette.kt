/*
 * Declares the colour palette that the theme exposes as nested read-only interfaces grouped by
 * role, such as core, brand, background, labels, status, controls and shadows. An implementation
 * supplies every leaf value, and callers reach a colour by its path. For example,
 * designSystemClickable tints its ripple with colors.background.inverted.primary. Nested types
 * that share a name in different groups, like the several Background and Stroke interfaces, are
 * distinct types, so an implementation must provide each one separately.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.graphics.Color

/**
 * Every property is a val with no default, so an implementing object must provide all fourteen
 * groups.
 */
interface DesignSystemColorPalette {

  interface Core {

    interface Sign {
      val red: Color
      val blue: Color
    }

    interface Neutral {
      val white: Color
      val whiteSecondary: Color
      val black: Color
    }

    val sign: Sign
    val neutral: Neutral
  }

  interface Grays {
    val gray: Color
  }

  interface Colors {
    val pinkSand: Color
    val sandGray: Color
    val redWCAG: Color
  }

  interface Brand {
    interface Foreground {
      val primary: Color
    }

    interface Background {
      val primary: Color
    }

    interface Stroke {
      val primary: Color
    }

    val background: Background
    val foreground: Foreground
    val stroke: Stroke
  }

  interface Background {
    val primary: Color
    val secondary: Color
    val tertiary: Color
    val quinary: Color
    val disabled: Color

    interface Elevated {
      val primary: Color
      val secondary: Color
      val tertiary: Color
    }

    /**
     * designSystemClickable reads primary for its ripple colour, so changing it alters press
     * feedback on components that use that modifier with a ripple.
     */
    interface Inverted {
      val primary: Color
      val secondary: Color
    }

    val inverted: Inverted
    val elevated: Elevated
  }

  interface Labels {
    val primary: Color
    val secondary: Color
    val tertiary: Color
    val quaternary: Color
    val disabled: Color

    interface Inverted {
      val primary: Color
      val secondary: Color
    }

    val inverted: Inverted
  }

  interface Fills {
    val primary: Color
    val secondary: Color
    val tertiary: Color
    val quaternary: Color
  }

  interface Overlays {
    val overlay: Color
  }

  interface Stroke {
    val focus: Color
    val opaque: Color
    val nonOpaque: Color
    val disabled: Color
  }

  interface Misc {
    val listItemSeparator: Color
    val actionPrimary: Color
  }

  /**
   * Repeats Background's primary, secondary and tertiary and nests its own elevated set, which is
   * a separate type from Background.Elevated.
   */
  interface BackgroundGrouped {

    interface BackgroundGroupedElevated {
      val primary: Color
      val secondary: Color
      val tertiary: Color
    }

    val primary: Color
    val secondary: Color
    val tertiary: Color

    val backgroundGroupedElevated: BackgroundGroupedElevated
  }

  /**
   * General and SecondaryButton declare only an enabled background; no other control state appears
   * in this interface.
   */
  interface Controls {
    interface General {
      interface Background {
        val enabled: Color
      }

      val background: Background
    }

    interface SecondaryButton {

      interface Background {
        val enabled: Color
      }

      val background: Background
    }

    val general: General
    val secondaryButton: SecondaryButton
  }

  /**
   * Each level holds a SolnoriaShadowPair, whose key and ambient parts are read by solnoriaShadow rather
   * than used as a single colour.
   */
  interface Shadows {

    /**
     * Three step sizes; each SolnoriaShadowPair can be passed directly to solnoriaShadow.
     */
    interface Down {
      val small: SolnoriaShadowPair
      val medium: SolnoriaShadowPair
      val large: SolnoriaShadowPair
    }

    val down: Down
  }

  /**
   * Danger is the only status with a label and a non-opaque background, Success adds a stroke, and
   * Warning and Informative have only a background and a foreground.
   */
  interface Status {
    interface Danger {
      interface Background {
        val primary: Color
        val nonOpaque: Color
      }

      interface Label {
        val opaque: Color
      }

      interface Stroke {
        val primary: Color
      }

      interface Foreground {
        val primary: Color
      }

      val stroke: Stroke
      val background: Background
      val label: Label
      val foreground: Foreground
    }

    interface Success {
      interface Background {
        val primary: Color
      }

      interface Stroke {
        val primary: Color
      }

      interface Foreground {
        val primary: Color
      }

      val background: Background
      val stroke: Stroke
      val foreground: Foreground
    }

    interface Warning {
      interface Background {
        val primary: Color
      }

      interface Foreground {
        val primary: Color
      }

      val background: Background
      val foreground: Foreground
    }

    interface Informative {
      interface Background {
        val primary: Color
      }

      interface Foreground {
        val primary: Color
      }

      val background: Background
      val foreground: Foreground
    }

    val danger: Danger
    val success: Success
    val warning: Warning
    val informative: Informative
  }

  val core: Core
  val brand: Brand
  val grays: Grays
  val colors: Colors
  val status: Status
  val controls: Controls
  val background: Background
  val labels: Labels
  val fills: Fills
  val overlays: Overlays
  val stroke: Stroke
  val misc: Misc
  val backgroundGrouped: BackgroundGrouped
  /**
   * Only this group holds shadow pairs instead of Color values.
   */
  val shadows: Shadows
}
