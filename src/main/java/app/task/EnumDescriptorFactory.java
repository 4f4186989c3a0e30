/*
 * Builds an EnumClassDescriptor named by name and sized to the number of enum entries, then adds
 * each entry's name() in array order; an empty entries array adds nothing.
 */
package app.task;

public final class EnumDescriptorFactory implements kotlin.jvm.functions.Function0<Object> {
    public final EnumEntries source;
    public final String name;

    public EnumDescriptorFactory(EnumEntries enumEntries, String str) {
        this.source = enumEntries;
        this.name = str;
    }

    @Override
    public final Object invoke() {
        Enum[] entries = this.source.entries;
        int size = entries.length;
        String name = this.name;
        EnumClassDescriptor enumClassDescriptor = new EnumClassDescriptor(name, size);
        for (Enum entry : entries) {
            enumClassDescriptor.addElement(entry.name(), false);
        }
        return enumClassDescriptor;
    }
}
