/*
 * A marker subtype of BaseSerializer that declares no members of its own.
 */
package unnamed;

public interface ExtendedSerializer extends BaseSerializer {
}
