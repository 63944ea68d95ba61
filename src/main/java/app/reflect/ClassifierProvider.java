/*
 * Function0 that returns the classifier of the first KType in the captured list. Every mode value
 * gives the same result. An empty list throws IndexOutOfBoundsException from get(0).
 */
package app.reflect;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

/** @noinspection unchecked*/
public final class ClassifierProvider implements Function0 {
    public final int mode;
    public final List types;

    public ClassifierProvider(List list, int i) {
        this.mode = i;
        this.types = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ((KType) this.types.get(0)).getClassifier();
            default:
                return ((KType) this.types.get(0)).getClassifier();
        }
    }
}
