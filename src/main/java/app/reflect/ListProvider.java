/*
 * Function0 whose mode picks the result. Mode 0 returns the classifier of the first KType in
 * items. Any other mode treats items as CharSequences and returns them with at most one empty
 * leading entry and one empty trailing entry removed.
 */
package app.reflect;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class ListProvider implements Function0 {
    public final int mode;
    public final ArrayList items;

    public ListProvider(ArrayList arrayList, int i) {
        this.mode = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ((KType) this.items.get(0)).getClassifier();
            default:
                ArrayList arrayList = this.items;
                if (arrayList.isEmpty()) {
                    return CollectionsKt.emptyList();
                }
                // Drop a leading and a trailing empty entry
                CharSequence first = (CharSequence) CollectionsKt.first(arrayList);
                int start = 0;
                // The size check keeps a lone empty entry from being counted as both leading and
                // trailing. [""] gives start 0 and end 0, so the result is empty, and ["", "a",
                // ""] gives start 1 and end 2, so the result is ["a"].
                if (first.length() == 0 && arrayList.size() > 1) {
                    start = 1;
                }
                int end = ((CharSequence) CollectionsKt.last(arrayList)).length() == 0
                        ? CollectionsKt.getLastIndex(arrayList)
                        : CollectionsKt.getLastIndex(arrayList) + 1;
                // subList returns a view backed by items, so later changes to items show through
                // it.
                return arrayList.subList(start, end);
        }
    }
}
