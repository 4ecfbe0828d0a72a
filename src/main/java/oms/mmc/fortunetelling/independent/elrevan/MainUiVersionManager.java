package oms.mmc.fortunetelling.independent.elrevan;

/** The main screen's version manager of the independent edition, registered under "main_ui_version_manager_key". */
public class MainUiVersionManager {
}
