package unnamed;

/**
 * What an activity's or fragment's component offers to its injection site: the component
 * implements it and the site casts to it before reading the component's providers.
 */
public interface ProcessManagerActivityInjector {
}
