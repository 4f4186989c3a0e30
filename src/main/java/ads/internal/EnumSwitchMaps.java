/*
 * Builds three lookup tables once, at class load, for the Category, CornerPosition and Status
 * enums. Each table is sized to its enum's value count, and the slot at index i holds case number
 * i + 1. For example, a Category value with ordinal 2 maps to case 3.
 */
package ads.internal;

/** Ordinal lookup tables used by switch statements over the enums below. */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$metadata$AdMetadata$Category;
    public static final int[] $SwitchMap$model$CornerPosition;
    public static final int[] $SwitchMap$metadata$AdMetadata$Status;

    static {
        int[] categoryMap = new int[metadata.AdMetadata.Category.values().length];
        try {
            // Each store sits in its own try, so a NoSuchFieldError skips only that slot; a
            // skipped slot keeps its default 0, which matches no case.
            categoryMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$metadata$AdMetadata$Category = categoryMap;
        int[] cornerMap = new int[model.CornerPosition.values().length];
        try {
            cornerMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cornerMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cornerMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cornerMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$CornerPosition = cornerMap;
        int[] statusMap = new int[metadata.AdMetadata.Status.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Status fills five slots, indices 0 to 4, where the other two tables fill four.
        try {
            statusMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$metadata$AdMetadata$Status = statusMap;
    }
}
