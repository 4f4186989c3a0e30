/*
 * Produces an array of count entries, one per element of owner, each built from the qualified name
 * prefix + "." + element.
 */
package app.task;

public final class ElementDescriptors implements kotlin.jvm.functions.Function0<Object> {
    public final int count;
    public final String prefix;
    public final EnumClassDescriptor owner;

    public ElementDescriptors(int count, String prefix, EnumClassDescriptor owner) {
        this.count = count;
        this.prefix = prefix;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int length = this.count;
        A7.f_2[] descriptors = new A7.f_2[length];
        for (int i = 0; i < length; i++) {
            // For prefix "Color" and element "RED" the name is "Color.RED"; a count above
            // owner.elements.length throws ArrayIndexOutOfBoundsException.
            descriptors[i] = A7.m_2.c(this.prefix + "." + this.owner.elements[i], A7.o_2.d_2.a, new A7.f_2[0]);
        }
        return descriptors;
    }
}
