package menu.listener;

/**
 * The edit menu's configuration as read from the asset edit_menu_config.json (no field is read).
 */
public final class EditMenuConfig {
}
