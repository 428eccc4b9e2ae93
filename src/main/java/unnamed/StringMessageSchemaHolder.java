/*
 * Holds one br1, built once at class load from STRING and MESSAGE field types.
 */
package unnamed;

public abstract class StringMessageSchemaHolder {
  public static final br1 stringMessageSchema;

  static {
    stringMessageSchema =
        new br1(
            FieldTypes.STRING, FieldTypes.MESSAGE, MessageFactory.getDefault());
  }
}
