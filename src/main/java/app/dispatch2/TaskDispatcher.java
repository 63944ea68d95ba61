/*
 * Defers a two-argument call. run() casts first and second to the types that kind selects and
 * calls the matching method, usually a static helper on first's class. Kinds 0 to 28 each have
 * their own pairing, and any other kind goes to oe_2.a. Both objects are stored as given and cast
 * only when run() executes, so a wrong pairing fails with ClassCastException at run time, not at
 * construction.
 */
package app.dispatch2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Map;

import yads.a00;
import yads.ao;
import yads.b72;
import yads.bm;
import yads.cn0;
import yads.d61;
import yads.e20;
import yads.e71;
import yads.e9_2;
import yads.eb1;
import yads.i12;
import yads.i5;
import yads.iy1;
import yads.iz1;
import yads.jz1;
import yads.k4;
import yads.kg3;
import yads.kj3;
import yads.ko;
import yads.l7_2;
import yads.mh_2;
import yads.mi2;
import yads.mr1;
import yads.n61;
import yads.ni2;
import yads.oe_2;
import yads.pb3;
import yads.tg3;
import yads.uf_2;
import yads.yz;
import yads.z62;
import yads.zc2;
import yads.zl2;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Here the kind comes first, ahead of the two objects.
     */
    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ao.a((ao) this.first, (e9_2) this.second);
                return;
            case 1:
                ((b72) this.first).a((z62) this.second);
                return;
            case 2:
                // Kinds 2 and 3 both call bm.a, but the cast of second (k4 or i5) picks the
                // overload at compile time, so each kind is bound to one overload.
                bm.a((bm) this.first, (k4) this.second);
                return;
            case 3:
                bm.a((bm) this.first, (i5) this.second);
                return;
            case 4:
                ((cn0) this.first).b((zc2) this.second);
                return;
            case 5:
                d61.a((d61) this.first, (a00) this.second);
                return;
            case 6:
                d61.a((d61) this.first, (pb3) this.second);
                return;
            case 7:
                // Kinds 7 and 8 need second to be a String.
                e20.a((e20) this.first, (String) this.second);
                return;
            case 8:
                e71.a((e71) this.first, (String) this.second);
                return;
            case 9:
                e71.a((e71) this.first, (yz) this.second);
                return;
            case 10:
                eb1.b((eb1) this.first, (e9_2) this.second);
                return;
            case 11:
                iy1.a((iy1) this.first, (i5) this.second);
                return;
            case 12:
                // Kinds 12 to 15 all call iz1.a and differ only in how second is cast. Kind 15
                // requires an ArrayList, so any other List fails the cast.
                iz1.a((iz1) this.first, (jz1) this.second);
                return;
            case 13:
                iz1.a((iz1) this.first, (i12) this.second);
                return;
            case 14:
                iz1.a((iz1) this.first, (k4) this.second);
                return;
            case 15:
                iz1.a((iz1) this.first, (ArrayList) this.second);
                return;
            case 16:
                ((kg3) this.first).a((tg3) this.second);
                return;
            case 17:
                ((kg3) this.first).b((String) this.second);
                return;
            case 18:
                ((kg3) this.first).a((Exception) this.second);
                return;
            case 19:
                ko.a((ko) this.first, (e9_2) this.second);
                return;
            case 20:
                mh_2.a((mh_2) this.first, (Activity) this.second);
                return;
            case 21:
                // Kind 21 casts second to mh_2, the type that kind 20 uses for first.
                mi2.a((mi2) this.first, (mh_2) this.second);
                return;
            case 22:
                mi2.a((mi2) this.first, (k4) this.second);
                return;
            case 23:
                mr1.a((mr1) this.first, (Map) this.second);
                return;
            case 24:
                // Kind 24 accepts any Throwable, while kind 18 requires an Exception.
                mr1.a((mr1) this.first, (Throwable) this.second);
                return;
            case 25:
                mr1.a((mr1) this.first, (zl2) this.second);
                return;
            case 26:
                n61.a((n61) this.first, (kj3) this.second);
                return;
            case 27:
                ni2.a((ni2) this.first, (i5) this.second);
                return;
            case 28:
                // Kind 28 reverses the usual order: first is an l7_2 and the ni2 comes second.
                ni2.a((l7_2) this.first, (ni2) this.second);
                return;
            default:
                // Every kind above 28 ends here.
                oe_2.a((oe_2) this.first, (uf_2) this.second);
                return;
        }
    }
}
