/*
 * Text placed by an anchor point and aligned around it horizontally and vertically, with an
 * optional shadow. The anchor lives in posX and posY, and alignText recomputes the drawn position
 * after every change of text, anchor or shadow settings. With a shadow, a second ChangeableText is
 * attached as a child; the label's own glyphs then act as the shadow, and setColor colors the
 * child instead. Alpha and blend settings are forwarded so both texts stay in step.
 */
package com.velnenix.escapeaction.objects;

import com.velnenix.escapeaction.utils.Color;
import com.velnenix.escapeaction.utils.StagePosition;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.VerticalAlign;

public class Label extends ChangeableText {

    private float posX;
    private float posY;
    private HorizontalAlign horizontalAlign;
    private VerticalAlign verticalAlign;
    private boolean withShadow;
    private ChangeableText shadowText;
    private float shadowOffsetX;
    private float shadowOffsetY;
    private Font font;

    public Label(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign, VerticalAlign pVerticalAlign, int pTextMaxLength ) {
        this( pX, pY, pFont, pText, pHorizontalAlign,pVerticalAlign, pTextMaxLength, false );
    }

    public Label(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign, VerticalAlign pVerticalAlign, int pTextMaxLength, boolean withShadow ) {
        super( pX, pY, pFont, pText, pHorizontalAlign, pTextMaxLength );
        this.horizontalAlign = pHorizontalAlign;
        this.verticalAlign = pVerticalAlign;
        this.font = pFont;
        // The anchor is kept in stage-scaled units; the position given to super is replaced by
        // alignText below.
        posX = StagePosition.applyH( pX );
        posY = StagePosition.applyV( pY );

        this.withShadow = withShadow;
        if(withShadow)
            initShadowLabel();


        alignText();
    }

    @Override
    public void setAlpha( float pAlpha ) {
        super.setAlpha( pAlpha );
        if(shadowText != null)
            shadowText.setAlpha( pAlpha );
    }

    @Override
    public void setBlendFunction( int pSourceBlendFunction, int pDestinationBlendFunction ) {
        super.setBlendFunction( pSourceBlendFunction, pDestinationBlendFunction );
        if(shadowText != null)
            shadowText.setBlendFunction( pSourceBlendFunction, pDestinationBlendFunction );
    }

    /**
     * At scale 1, CENTER shifts by half the size, TOP and LEFT not at all, BOTTOM by the full
     * height and RIGHT by the full width, so a 100 px wide RIGHT label starts 100 px left of posX.
     * The result is cast to whole pixels, and with a shadow the label is shifted by the shadow
     * offset.
     */
    private void alignText(){
        float x = posX;
        float y = posY;
        switch (verticalAlign){
            case CENTER:
                y -= getHeight()/2;
                break;
            case BOTTOM:
                y -= getHeight() + (getHeight() - getHeightScaled());
                break;
            case TOP:
                y -= (getHeight() - getHeightScaled())/2;
                break;
        }
        switch (horizontalAlign){
            case CENTER:
                x -= getWidth()/2;
                break;
            case LEFT:
                x -= (getWidth() - getWidthScaled())/2;
                break;
            case RIGHT:
                x -= (getWidth() + getWidthScaled())/2;
                break;
        }

        if(withShadow){
            super.setPosition((int) (x+shadowOffsetX), (int) (y+shadowOffsetY));
        } else
            super.setPosition( (int) x, (int) y );
    }
    @Override
    public void setText( String pText ) {
        // Both texts change together and the position is recomputed, since new text can change the
        // width.
        super.setText( pText );
        if(withShadow)
            shadowText.setText(pText);
        alignText();
    }
    @Override
    public void setPosition( float pX, float pY ) {
        this.posX = pX;
        this.posY = pY;
        alignText();
    }

    public void enableShadow(boolean enable) {
        withShadow = enable;
        if(withShadow && shadowText == null)
            initShadowLabel();
    }

    /**
     * The child sits at minus twice the offset relative to the label, which itself moves by plus
     * the offset; with the default (0, 1) the label, acting as shadow, is drawn 1 px below its
     * aligned position and the child 1 px above. The color goes to the label, that is, to the
     * shadow.
     */
    public void setShadowConfig(float offsetX, float offsetY, Color color){
        if(shadowText == null)
            initShadowLabel();
        shadowOffsetX = offsetX;
        shadowOffsetY = offsetY;
        shadowText.setPosition( -offsetX * 2, -offsetY * 2 );
        super.setColor(color.r, color.g, color.b);
        alignText();
    }

    public void setShadowColor(float r, float g, float b){
        if(shadowText == null)
            initShadowLabel();
        super.setColor( r, g, b );
    }

    public void setColor( float pRed, float pGreen, float pBlue ) {
        if(withShadow){
            shadowText.setColor( pRed, pGreen, pBlue );
        }else{
            super.setColor( pRed, pGreen, pBlue );
        }
    }

    /**
     * shadowText must be assigned before setShadowConfig runs, since that method creates the
     * shadow whenever the field is null. Defaults are an offset of (0, 1) and a white shadow.
     */
    private void initShadowLabel() {
        shadowText = new ChangeableText( 0, 0, font, getText(), horizontalAlign, getCharactersMaximum() );
        attachChild( shadowText );
        setShadowConfig(0, 1, new Color( 1, 1, 1 ) );
    }
}
