/*
 * Completes a result callback by adding the ad unit and float value captured at construction to
 * the section and error it receives. Kind 0 casts the owner to c3_2 and the values to w3_2 and
 * h3_2; any other kind uses l3, v5_2 and p3_2.
 */
package listeners;

import com.my.target.c3_2;
import com.my.target.h3_2;
import com.my.target.l3;
import com.my.target.m_2;
import com.my.target.p3_2;
import com.my.target.t_2;
import com.my.target.v5_2;
import com.my.target.w3_2;

public final class ResultCallback implements com.my.target.l_2.b_2 {
    public final t_2 adUnit;
    public final int kind;
    public final Object owner;
    public final float value;

    public ResultCallback(Object owner, t_2 adUnit, float value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.adUnit = adUnit;
        this.value = value;
    }

    @Override
    public final void a(t_2 section, m_2 error) {
        switch (this.kind) {
            case 0:
                ((c3_2) this.owner).a((w3_2) this.adUnit, this.value, (h3_2) section, error);
                return;
            default:
                ((l3) this.owner).a((v5_2) this.adUnit, this.value, (p3_2) section, error);
                return;
        }
    }
}
