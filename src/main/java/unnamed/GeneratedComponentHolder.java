package unnamed;

/**
 * What an activity's or fragment's component offers to its injection site: the component
 * implements it and the site casts to it before reading the component's providers. It is a Hilt
 * GeneratedComponent, so that EntryPoints.get accepts it.
 */
public interface GeneratedComponentHolder extends dagger.hilt.internal.GeneratedComponent {
}
