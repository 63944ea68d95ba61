/*
 * A black rectangle, placed and sized in stage units converted by StagePosition, that starts fully
 * transparent; show fades it up to darkValue (0.5 unless changed) over one second and hide fades
 * it back to zero. It also carries a data string, empty unless given, for callers to read.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.primitive.Rectangle;

public class HideRect extends Rectangle {

    private String data;
    private boolean isShown;
    private float darkValue;

    public HideRect(float pX, float pY, float width, float height, int z) {
        super( StagePosition.applyH( pX ), StagePosition.applyV( pY ),
                StagePosition.applyH( width ), StagePosition.applyV( height ));

        this.setColor( 0, 0, 0 );
        this.setAlpha( 0 );
        this.setZIndex( z );
        data = "";
        darkValue = 0.5f;
        isShown = false;
    }

    public HideRect(float pX, float pY, float width, float height, final int z, String data) {
        super( StagePosition.applyH( pX ), StagePosition.applyV( pY ),
                StagePosition.applyH( width ), StagePosition.applyV( height ));

        this.setColor( 0, 0, 0 );
        this.setAlpha( 0 );
        this.setZIndex( z );
        this.data = data;
        darkValue = 0.5f;
        isShown = false;
    }

    public String getData(){
        return data;
    }

    public void show(){
        registerEntityModifier( new AlphaModifier( 1f, 0, darkValue ));
        isShown = true;
    }

    /**
     * The fade starts from darkValue, not the current alpha, and is skipped when already
     * transparent; isShown changes at once, before any fade ends.
     */
    public void hide(){
        if(getAlpha() > 0)
            registerEntityModifier( new AlphaModifier( 1f, darkValue, 0 ));
        isShown = false;
    }

    public void setDarkValue( float darkValue ) {
        this.darkValue = darkValue;
    }

    public boolean isShown() {
        return isShown;
    }
}
