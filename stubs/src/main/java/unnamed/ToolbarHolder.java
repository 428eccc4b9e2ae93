// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** MultiAdapter imports it as Toolbar. */
public abstract class ToolbarHolder {
    public MenuItemHandler G;
}
