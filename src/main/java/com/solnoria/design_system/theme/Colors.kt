/*
 * Builds the design system's dark and light colour palettes. Each is a top-level function that
 * returns an anonymous implementation of DesignSystemColorPalette. Every token group (backgrounds,
 * labels, shadows, status and so on) is also an anonymous object, and almost all of them are
 * exposed through custom getters. As a result, each property read builds a fresh group object and
 * a fresh Color rather than returning a stored one. The two functions override the same members
 * with the same nesting, so a caller reads identical paths whichever palette it holds. Colours are
 * 32-bit ARGB literals, with the alpha byte first.
 */
package com.solnoria.design_system.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

/**
 * Each call returns a new palette object, and nothing is cached. Two calls give objects that are
 * not the same instance, but the Color values read from them still compare equal, because
 * Compose's Color is a value type.
 */
fun designSystemDarkColorPalette(): DesignSystemColorPalette = object : DesignSystemColorPalette {
    // Because background is a getter, reading palette.background.primary and then
    // palette.background.secondary builds two separate Background objects. Code that reads many
    // tokens in a loop can keep the group in a local variable instead.
    override val background
        get() = object : DesignSystemColorPalette.Background {
            // The base scale is primary 0F0D0C, secondary 262020 and tertiary 38312F. Each step
            // raises every channel, so tertiary is the lightest of the three here.
            override val primary get() = Color(0xFF0F0D0C)
            override val secondary get() = Color(0xFF262020)
            override val tertiary get() = Color(0xFF38312F)
            override val quinary get() = Color(0xFF727272)
            override val disabled get() = Color(0xFF2E2E2E)

            // The inverted pair is exactly the light palette's background primary and secondary.
            // The light palette's inverted pair is in turn this palette's primary and secondary,
            // so an inverted surface shows the other theme's base colours.
            override val inverted
                get() = object : DesignSystemColorPalette.Background.Inverted {
                    override val primary get() = Color(0xFFFFFFFF)
                    override val secondary get() = Color(0xFFF2ECE7)
                }

            // Elevated levels sit one step above the base scale. Elevated primary equals
            // background secondary, and elevated secondary equals background tertiary. Only
            // elevated tertiary, 473F3C, has no base counterpart.
            override val elevated
                get() = object : DesignSystemColorPalette.Background.Elevated {
                    override val primary get() = Color(0xFF262020)
                    override val secondary get() = Color(0xFF38312F)
                    override val tertiary get() = Color(0xFF473F3C)
                }
        }

    // Grouped primary, secondary and tertiary repeat background primary, secondary and tertiary
    // exactly. The grouped elevated set repeats the same one-step shift used by
    // background.elevated, so editing either scale means editing both.
    override val backgroundGrouped
        get() = object : DesignSystemColorPalette.BackgroundGrouped {
            override val primary get() = Color(0xFF0F0D0C)
            override val secondary get() = Color(0xFF262020)
            override val tertiary get() = Color(0xFF38312F)

            override val backgroundGroupedElevated
                get() = object : DesignSystemColorPalette.BackgroundGrouped.BackgroundGroupedElevated {
                    override val primary get() = Color(0xFF262020)
                    override val secondary get() = Color(0xFF38312F)
                    override val tertiary get() = Color(0xFF473F3C)
                }
        }

    // Each shadow size is a SolnoriaShadowPair with two layers for one elevation. The ambient
    // layer has zero x and y offsets, so its blur spreads evenly on all sides. The key layer is
    // offset only along y.
    override val shadows
        get() = object : DesignSystemColorPalette.Shadows {
            override val down
                get() = object : DesignSystemColorPalette.Shadows.Down {
                    // In this palette every size uses the same alphas: ambient 0x47 (71 of 255,
                    // about 28%) and key 0x52 (82 of 255, about 32%). Only the offsets and blur
                    // radii change from size to size.
                    override val small
                        get() = object : SolnoriaShadowPair {
                            override val ambient
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 0.dp
                                    override val blur get() = 6.dp
                                    // 0x47000000 is small enough to be an Int literal, while
                                    // 0xFF-prefixed values are Long. Compose's Color(Int) and
                                    // Color(Long) both read the value as ARGB, so either form
                                    // yields the same layout.
                                    override val color get() = Color(0x47000000)
                                }

                            override val key
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    // Small key shadow: 4dp down with 12dp blur. Medium uses 6dp
                                    // and 16dp, and large uses 14dp and 28dp, so both offset and
                                    // blur grow with size.
                                    override val y get() = 4.dp
                                    override val blur get() = 12.dp
                                    override val color get() = Color(0x52000000)
                                }
                        }

                    // Medium's ambient layer is identical to small's (0dp offsets, 6dp blur, same
                    // colour). Only its key layer differs.
                    override val medium
                        get() = object : SolnoriaShadowPair {
                            override val ambient
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 0.dp
                                    override val blur get() = 6.dp
                                    override val color get() = Color(0x47000000)
                                }

                            override val key
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 6.dp
                                    override val blur get() = 16.dp
                                    override val color get() = Color(0x52000000)
                                }
                        }

                    // Large is the only size whose ambient blur grows, to 8dp. Its key layer has
                    // the largest offset of the three.
                    override val large
                        get() = object : SolnoriaShadowPair {
                            override val ambient
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 0.dp
                                    override val blur get() = 8.dp
                                    override val color get() = Color(0x47000000)
                                }

                            override val key
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 14.dp
                                    override val blur get() = 28.dp
                                    override val color get() = Color(0x52000000)
                                }
                        }
                }
        }

    // The brand's background, foreground and stroke all return FF2D1A, so changing the brand
    // colour means editing all three getters. The light palette uses its own single value for the
    // same three roles.
    override val brand
        get() = object : DesignSystemColorPalette.Brand {
            override val background
                get() = object : DesignSystemColorPalette.Brand.Background {
                    override val primary get() = Color(0xFFFF2D1A)
                }

            override val foreground
                get() = object : DesignSystemColorPalette.Brand.Foreground {
                    override val primary get() = Color(0xFFFF2D1A)
                }

            override val stroke
                get() = object : DesignSystemColorPalette.Brand.Stroke {
                    override val primary get() = Color(0xFFFF2D1A)
                }
        }

    // core is a getter, but neutral and sign inside it are initialised properties. They are
    // therefore built once per Core object, and that object is itself rebuilt on every read of
    // core.
    override val core
        get() = object : DesignSystemColorPalette.Core {
            override val neutral = object : DesignSystemColorPalette.Core.Neutral {
                // These neutral values are identical in both palettes. black matches this
                // palette's background primary, and whiteSecondary matches this palette's labels
                // secondary.
                override val white = Color(0xFFFFFFFF)
                override val whiteSecondary = Color(0xABFFFFFF)
                override val black = Color(0xFF0F0D0C)
            }

            private val poi = object {
                val red = Color(0xFFD02C1E)
                val blue = Color(0xFF0073C6)
                val yellow = Color(0xFFEEB54F)
            }

            // Sign colours are the same in the light palette.
            override val sign = object : DesignSystemColorPalette.Core.Sign {
                override val red = Color(0xFFE30000)
                override val blue = Color(0xFF0073C6)
            }
        }

    // pinkSand and redWCAG are shared with the light palette; sandGray is the only member here
    // whose value differs between the two.
    override val colors
        get() = object : DesignSystemColorPalette.Colors {
            override val pinkSand get() = Color(0xFFF4B88C)
            override val sandGray get() = Color(0xFFDCD0C2)
            override val redWCAG get() = Color(0xFFEC0F03)
        }

    // primary is opaque white. secondary, tertiary and quaternary keep white and lower only the
    // alpha: 0xAB (171/255, about 67%), 0x4D (about 30%) and 0x2E (about 18%). Their visible shade
    // therefore depends on the surface beneath them. disabled is an opaque grey instead.
    override val labels
        get() = object : DesignSystemColorPalette.Labels {
            override val primary get() = Color(0xFFFFFFFF)
            override val secondary get() = Color(0xABFFFFFF)
            override val tertiary get() = Color(0x4DFFFFFF)
            override val quaternary get() = Color(0x2EFFFFFF)
            override val disabled get() = Color(0xFF5C5C5C)

            // Inverted labels are exactly the light palette's primary and secondary labels, built
            // the same way as background.inverted.
            override val inverted
                get() = object : DesignSystemColorPalette.Labels.Inverted {
                    override val primary get() = Color(0xFF000000)
                    override val secondary get() = Color(0xA6161616)
                }
        }

    // The general control background equals labels.disabled and stroke.opaque (5C5C5C). The
    // secondary button background equals background.disabled (2E2E2E). The light palette keeps the
    // same pairings with its own values.
    override val controls
        get() = object : DesignSystemColorPalette.Controls {
            override val general
                get() = object : DesignSystemColorPalette.Controls.General {
                    override val background
                        get() = object : DesignSystemColorPalette.Controls.General.Background {
                            override val enabled get() = Color(0xFF5C5C5C)
                        }
                }

            override val secondaryButton
                get() = object : DesignSystemColorPalette.Controls.SecondaryButton {
                    override val background
                        get() = object : DesignSystemColorPalette.Controls.SecondaryButton.Background {
                            override val enabled get() = Color(0xFF2E2E2E)
                        }
                }
        }

    // All four fills share RGB 807B7A and differ only in alpha, falling 0x5C, 0x52, 0x3D, 0x2E
    // from primary to quaternary (about 36%, 32%, 24% and 18%). The light palette's primary and
    // secondary reuse this palette's tertiary and quaternary values.
    override val fills
        get() = object : DesignSystemColorPalette.Fills {
            override val primary get() = Color(0x5C807B7A)
            override val secondary get() = Color(0x52807B7A)
            override val tertiary get() = Color(0x3D807B7A)
            override val quaternary get() = Color(0x2E807B7A)
        }

    // The light palette uses the same gray value.
    override val grays
        get() = object : DesignSystemColorPalette.Grays {
            override val gray get() = Color(0xFF939190)
        }

    // overlay is an initialised property rather than a getter, so it is stored once per Overlays
    // object. Its alpha 0xA3 (163/255, about 64%) is higher than the light palette's 0x57.
    override val overlays
        get() = object : DesignSystemColorPalette.Overlays {
            override val overlay = Color(0xA3000000)
        }

    // Only danger has label, nonOpaque and stroke members. success adds a stroke, while
    // informative and warning supply just background and foreground. In informative and warning,
    // background and foreground return the same colour.
    override val status
        get() = object : DesignSystemColorPalette.Status {
            override val danger
                get() = object : DesignSystemColorPalette.Status.Danger {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Danger.Background {
                            // nonOpaque is not a faded copy of primary. It takes label.opaque's
                            // RGB, FF4245, at alpha 0x24 (36/255, about 14%), while primary,
                            // foreground and stroke use FF453A.
                            override val primary get() = Color(0xFFFF453A)
                            override val nonOpaque get() = Color(0x24FF4245)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Danger.Foreground {
                            override val primary get() = Color(0xFFFF453A)
                        }

                    override val label
                        get() = object : DesignSystemColorPalette.Status.Danger.Label {
                            override val opaque get() = Color(0xFFFF4245)
                        }

                    override val stroke
                        get() = object : DesignSystemColorPalette.Status.Danger.Stroke {
                            override val primary get() = Color(0xFFFF453A)
                        }
                }

            override val informative
                get() = object : DesignSystemColorPalette.Status.Informative {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Informative.Background {
                            override val primary get() = Color(0xFF0A84FF)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Informative.Foreground {
                            override val primary get() = Color(0xFF0A84FF)
                        }
                }

            // Success values are identical in both palettes. The background primary, 30D158,
            // differs from the foreground and stroke, which share 0D9F0D.
            override val success
                get() = object : DesignSystemColorPalette.Status.Success {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Success.Background {
                            override val primary get() = Color(0xFF30D158)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Success.Foreground {
                            override val primary get() = Color(0xFF0D9F0D)
                        }

                    override val stroke
                        get() = object : DesignSystemColorPalette.Status.Success.Stroke {
                            override val primary get() = Color(0xFF0D9F0D)
                        }
                }

            override val warning
                get() = object : DesignSystemColorPalette.Status.Warning {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Warning.Background {
                            override val primary get() = Color(0xFFFF9F0A)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Warning.Foreground {
                            override val primary get() = Color(0xFFFF9F0A)
                        }
                }
        }

    // opaque repeats labels.disabled. nonOpaque and disabled share RGB 808080 at alphas 0x7A
    // (about 48%) and 0x3D (about 24%). focus is opaque white, while the light palette sets focus
    // to this palette's background primary.
    override val stroke
        get() = object : DesignSystemColorPalette.Stroke {
            override val opaque get() = Color(0xFF5C5C5C)
            override val nonOpaque get() = Color(0x7A808080)
            override val disabled get() = Color(0x3D808080)
            override val focus get() = Color(0xFFFFFFFF)
        }

    // listItemSeparator is white at alpha 0x1F (31/255, about 12%), so it lightens whatever lies
    // beneath it rather than drawing a fixed grey. actionPrimary is fully opaque.
    override val misc
        get() = object : DesignSystemColorPalette.Misc {
            override val listItemSeparator get() = Color(0x1FFFFFFF)
            override val actionPrimary get() = Color(0xFFFCF8F4)
        }
}

/**
 * Like the dark function, this returns a fresh object on every call, with the same group nesting
 * and getter-based construction. Only the colour values differ.
 */
fun designSystemLightColorPalette(): DesignSystemColorPalette = object : DesignSystemColorPalette {
    override val background
        get() = object : DesignSystemColorPalette.Background {
            // primary and tertiary are both white, so unlike the dark scale the third level does
            // not step further from primary. quinary and disabled are opaque greys.
            override val primary get() = Color(0xFFFFFFFF)
            override val secondary get() = Color(0xFFF2ECE7)
            override val tertiary get() = Color(0xFFFFFFFF)
            override val disabled get() = Color(0xFFE0E0E0)
            override val quinary get() = Color(0xFFA3A3A3)

            // These are the dark palette's background primary and secondary, which completes the
            // mirror described there.
            override val inverted
                get() = object : DesignSystemColorPalette.Background.Inverted {
                    override val primary get() = Color(0xFF0F0D0C)
                    override val secondary get() = Color(0xFF262020)
                }

            // Elevated values equal background primary, secondary and tertiary exactly,
            // alternating white and F2ECE7. There is no one-step shift here, unlike the dark
            // palette.
            override val elevated
                get() = object : DesignSystemColorPalette.Background.Elevated {
                    override val primary get() = Color(0xFFFFFFFF)
                    override val secondary get() = Color(0xFFF2ECE7)
                    override val tertiary get() = Color(0xFFFFFFFF)
                }
        }

    // Grouped surfaces swap the base order: primary is F2ECE7 and secondary is white. The grouped
    // elevated set repeats these same three values.
    override val backgroundGrouped
        get() = object : DesignSystemColorPalette.BackgroundGrouped {
            override val primary get() = Color(0xFFF2ECE7)
            override val secondary get() = Color(0xFFFFFFFF)
            override val tertiary get() = Color(0xFFF2ECE7)

            override val backgroundGroupedElevated
                get() = object : DesignSystemColorPalette.BackgroundGrouped.BackgroundGroupedElevated {
                    override val primary get() = Color(0xFFF2ECE7)
                    override val secondary get() = Color(0xFFFFFFFF)
                    override val tertiary get() = Color(0xFFF2ECE7)
                }
        }

    // Light shadows keep the dark palette's offsets and blur radii for every size but use lower
    // alphas that vary by size. Ambient/key alphas are small 0x14/0x24, medium 0x1F/0x2E and large
    // 0x1F/0x1F.
    override val shadows
        get() = object : DesignSystemColorPalette.Shadows {
            override val down
                get() = object : DesignSystemColorPalette.Shadows.Down {
                    override val small
                        get() = object : SolnoriaShadowPair {
                            override val ambient
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 0.dp
                                    override val blur get() = 6.dp
                                    // 0x14 is 20/255, about 8% black, the faintest shadow layer in
                                    // either palette.
                                    override val color get() = Color(0x14000000)
                                }

                            override val key
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 4.dp
                                    override val blur get() = 12.dp
                                    override val color get() = Color(0x24000000)
                                }
                        }

                    override val medium
                        get() = object : SolnoriaShadowPair {
                            override val ambient
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 0.dp
                                    override val blur get() = 6.dp
                                    override val color get() = Color(0x1F000000)
                                }

                            override val key
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 6.dp
                                    override val blur get() = 16.dp
                                    override val color get() = Color(0x2E000000)
                                }
                        }

                    override val large
                        get() = object : SolnoriaShadowPair {
                            override val ambient
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 0.dp
                                    override val blur get() = 8.dp
                                    override val color get() = Color(0x1F000000)
                                }

                            override val key
                                get() = object : SolnoriaShadowValue {
                                    override val x get() = 0.dp
                                    override val y get() = 14.dp
                                    override val blur get() = 28.dp
                                    // In the large size the key alpha equals the ambient one
                                    // (0x1F, about 12%), whereas in small and medium the key layer
                                    // is the darker of the two.
                                    override val color get() = Color(0x1F000000)
                                }
                        }
                }
        }

    // All three brand roles share FF2216 here, a value distinct from the dark palette's FF2D1A.
    override val brand
        get() = object : DesignSystemColorPalette.Brand {
            override val background
                get() = object : DesignSystemColorPalette.Brand.Background {
                    override val primary get() = Color(0xFFFF2216)
                }

            override val foreground
                get() = object : DesignSystemColorPalette.Brand.Foreground {
                    override val primary get() = Color(0xFFFF2216)
                }

            override val stroke
                get() = object : DesignSystemColorPalette.Brand.Stroke {
                    override val primary get() = Color(0xFFFF2216)
                }
        }

    // The neutral and sign values match the dark palette exactly and follow the same once-per-Core
    // construction.
    override val core
        get() = object : DesignSystemColorPalette.Core {
            override val neutral = object : DesignSystemColorPalette.Core.Neutral {
                override val white = Color(0xFFFFFFFF)
                override val whiteSecondary = Color(0xABFFFFFF)
                override val black = Color(0xFF0F0D0C)
            }

            private val poi = object {
                val red = Color(0xFFD02C1E)
                val blue = Color(0xFF0073C6)
                val yellow = Color(0xFFF9B233)
            }

            override val sign = object : DesignSystemColorPalette.Core.Sign {
                override val red = Color(0xFFE30000)
                override val blue = Color(0xFF0073C6)
            }
        }

    // sandGray, DCC6B8, is the only token in this group that differs from the dark palette.
    override val colors
        get() = object : DesignSystemColorPalette.Colors {
            override val pinkSand get() = Color(0xFFF4B88C)
            override val sandGray get() = Color(0xFFDCC6B8)
            override val redWCAG get() = Color(0xFFEC0F03)
        }

    // primary is opaque black. secondary, tertiary and quaternary use RGB 161616 with alphas 0xA6,
    // 0x4D and 0x2E. The tertiary and quaternary alphas match the dark palette's; only the base
    // colour flips.
    override val labels
        get() = object : DesignSystemColorPalette.Labels {
            override val primary get() = Color(0xFF000000)
            override val secondary get() = Color(0xA6161616)
            override val tertiary get() = Color(0x4D161616)
            override val quaternary get() = Color(0x2E161616)
            override val disabled get() = Color(0xFFB8B8B8)

            // These are the dark palette's primary and secondary labels, mirroring that palette's
            // inverted labels.
            override val inverted
                get() = object : DesignSystemColorPalette.Labels.Inverted {
                    override val primary get() = Color(0xFFFFFFFF)
                    override val secondary get() = Color(0xABFFFFFF)
                }
        }

    // As in the dark palette, the general control background equals labels.disabled and
    // stroke.opaque (B8B8B8). The secondary button background equals background.disabled (E0E0E0).
    override val controls
        get() = object : DesignSystemColorPalette.Controls {
            override val general
                get() = object : DesignSystemColorPalette.Controls.General {
                    override val background
                        get() = object : DesignSystemColorPalette.Controls.General.Background {
                            override val enabled get() = Color(0xFFB8B8B8)
                        }
                }

            override val secondaryButton
                get() = object : DesignSystemColorPalette.Controls.SecondaryButton {
                    override val background
                        get() = object : DesignSystemColorPalette.Controls.SecondaryButton.Background {
                            override val enabled get() = Color(0xFFE0E0E0)
                        }
                }
        }

    // These use the same RGB as the dark fills with smaller alphas: 0x3D, 0x2E, 0x1F, 0x14. For
    // example, quaternary 0x14 is 20/255, about 8%.
    override val fills
        get() = object : DesignSystemColorPalette.Fills {
            override val primary get() = Color(0x3D807B7A)
            override val secondary get() = Color(0x2E807B7A)
            override val tertiary get() = Color(0x1F807B7A)
            override val quaternary get() = Color(0x14807B7A)
        }

    override val grays
        get() = object : DesignSystemColorPalette.Grays {
            override val gray get() = Color(0xFF939190)
        }

    // 0x57 is 87/255, so the overlay is about 34% black, lighter than the dark palette's overlay.
    override val overlays
        get() = object : DesignSystemColorPalette.Overlays {
            override val overlay = Color(0x57000000)
        }

    // Danger splits its colours here as well. Background primary, foreground and stroke use
    // E72318, while label.opaque and the RGB of background.nonOpaque use FF383C, with nonOpaque at
    // alpha 0x24.
    override val status
        get() = object : DesignSystemColorPalette.Status {
            override val danger
                get() = object : DesignSystemColorPalette.Status.Danger {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Danger.Background {
                            override val primary get() = Color(0xFFE72318)
                            override val nonOpaque get() = Color(0x24FF383C)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Danger.Foreground {
                            override val primary get() = Color(0xFFE72318)
                        }

                    override val label
                        get() = object : DesignSystemColorPalette.Status.Danger.Label {
                            override val opaque get() = Color(0xFFFF383C)
                        }

                    override val stroke
                        get() = object : DesignSystemColorPalette.Status.Danger.Stroke {
                            override val primary get() = Color(0xFFE72318)
                        }
                }

            // Informative and warning carry their own light-mode values, while success below
            // repeats the dark palette's values unchanged.
            override val informative
                get() = object : DesignSystemColorPalette.Status.Informative {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Informative.Background {
                            override val primary get() = Color(0xFF0070F5)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Informative.Foreground {
                            override val primary get() = Color(0xFF0070F5)
                        }
                }

            override val success
                get() = object : DesignSystemColorPalette.Status.Success {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Success.Background {
                            override val primary get() = Color(0xFF30D158)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Success.Foreground {
                            override val primary get() = Color(0xFF0D9F0D)
                        }

                    override val stroke
                        get() = object : DesignSystemColorPalette.Status.Success.Stroke {
                            override val primary get() = Color(0xFF0D9F0D)
                        }
                }

            override val warning
                get() = object : DesignSystemColorPalette.Status.Warning {
                    override val background
                        get() = object : DesignSystemColorPalette.Status.Warning.Background {
                            override val primary get() = Color(0xFFFF9500)
                        }

                    override val foreground
                        get() = object : DesignSystemColorPalette.Status.Warning.Foreground {
                            override val primary get() = Color(0xFFFF9500)
                        }
                }
        }

    // opaque equals labels.disabled, as in the dark palette. nonOpaque and disabled use RGB 5C5C5C
    // rather than 808080, at alphas 0x47 and 0x2E.
    override val stroke
        get() = object : DesignSystemColorPalette.Stroke {
            override val opaque get() = Color(0xFFB8B8B8)
            override val nonOpaque get() = Color(0x475C5C5C)
            override val disabled get() = Color(0x2E5C5C5C)
            override val focus get() = Color(0xFF0F0D0C)
        }

    // The separator here is grey BABABA at alpha 0x52 (about 32%) rather than translucent white.
    // actionPrimary is opaque.
    override val misc
        get() = object : DesignSystemColorPalette.Misc {
            override val listItemSeparator get() = Color(0x52BABABA)
            override val actionPrimary get() = Color(0xFF423836)
        }
}
