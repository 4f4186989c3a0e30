package ads.internal;

import ads_mobile_sdk.k72;

public abstract class ExtensionRegistry {
  public static final LiteExtensionSchema LITE_REGISTRY = new LiteExtensionSchema();

  /** Loaded reflectively; null when the full runtime's schema class is not available. */
  public static final ExtensionSchema extensionSchema;

  static {
    k72 loadedInstance = k72.c_4;
    ExtensionSchema schema = null;
    // Any exception while loading or constructing the class leaves extensionSchema null instead of
    // failing class initialization.
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      schema = (ExtensionSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e1) {
    }
    extensionSchema = schema;
  }

}
