package unnamed

/** The settings screen's binding under the name its sound and purchase helpers use. */
typealias SoundToggle = LayoutSettingsScreenBinding
