/*
 * Mutable start and end pair tagged with a kind. getElementSize maps a handful of specific end
 * values to fixed sizes and returns 0 for any other value, and toString prints the fields only
 * when kind is 6.
 */
package app.svg;

public final class MutableRange {

    public int start;
    public int end;
    public final int kind;

    public MutableRange(int kind) {
        this.kind = kind;
    }

    public MutableRange(int start, int end, int kind) {
        this.kind = kind;
        this.start = start;
        this.end = end;
    }

    public int getElementSize() {
        final int end = this.end;
        // For example, end 29 returns 12, end 42 returns 16, and end 3 matches no case and returns
        // 0.
        if (end == 2) {
            return 10;
        }
        if (end == 5) {
            return 11;
        }
        if (end == 29) {
            return 12;
        }
        if (end == 42) {
            return 16;
        }
        if (end == 22) {
            return 1073741824;
        }
        if (end != 23) {
            return 0;
        }
        return 15;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 6: {
                return "MutableRange(start=" + start + ", end=" + end + ')';
            }
            default:
                return super.toString();
        }
    }
}
