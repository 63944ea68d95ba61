/*
 * Builds a full-screen promotional overlay for a menu scene: a translucent black backdrop, a
 * banner image picked by locale and shrunk slightly about its centre, and an invisible square
 * close area at the banner's local origin. showView attaches the overlay and marks the scene as
 * showing a dialog, and hideView reverses both. The inner controller, returned by getController,
 * handles taps: the close area only dismisses the overlay, while any other tap on the banner
 * dismisses it and opens the store listing.
 */
package com.velnenix.escapeaction.scenes.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.velnenix.escapeaction.objects.AbstractController;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.resources.IAndengineResourceManager;
import com.velnenix.escapeaction.scenes.map.MenuScene;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.Constants;
import com.velnenix.escapeaction.vo.LocaleData;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

import javax.microedition.khronos.opengles.GL10;

public class Mansion2Banner extends Entity {
    private MenuScene scene;
    private EscapeSagaBannerController escapeSagaBannerController;
    private Rectangle back;
    private Rectangle closeBtn;
    private StageSprite banner;

    public Mansion2Banner(MenuScene scene) {
        super();
        this.scene = scene;
        IAndengineResourceManager resManager = scene.getResourceManager();
        back = new Rectangle(0, 0, StagePosition.applyH(480), StagePosition.applyV(800));
        // This blend function lets the 0.55 alpha darken the scene underneath instead of painting
        // it opaque black.
        back.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        back.setColor(0f, 0f, 0f);
        back.setAlpha(0.55f);

        attachChild(back);

        if(LocaleData.isRussian()){
            banner = new StageSprite(0, 0, 480, 800, resManager.getTextureRegion("MansionBannerRUS"), 1);
        }else{
            banner = new StageSprite(0, 0, 480, 800, resManager.getTextureRegion("MansionBannerEN"), 1);
        }
        attachChild(banner);

        closeBtn = new Rectangle(0, 0, StagePosition.applyH(90), StagePosition.applyV(90));
        // While hidden the rectangle draws nothing, but it still works as the hit area that
        // processTap tests for closing.
        closeBtn.setVisible(false);
        banner.attachChild(closeBtn);
        // Scaling to 0.95 about the centre leaves a thin strip of the darkened backdrop showing on
        // every side of the banner.
        banner.setScaleCenter(banner.getWidth()/2, banner.getHeight()/2);
        banner.setScale(0.95f);

        escapeSagaBannerController = new EscapeSagaBannerController();
    }

    public void showView() {
        // The dialog flag is set when the overlay is attached and cleared in hideView, so the
        // scene can tell when the overlay covers it.
        scene.setDialogShowed(true);
        scene.attachChild(this);
    }

    public void hideView() {
        scene.setDialogShowed(false);
        scene.detachChild(this);
    }

    private void openPlayStore() {
        String appPackageName = Constants.MANSION_2_PACKAGE_NAME;
        try {
            // The market scheme opens the store app; if no activity can handle it, the catch
            // retries with the web URL.
            Constants.defaultContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            Constants.defaultContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public AbstractController getController() {
        return escapeSagaBannerController;
    }

    class EscapeSagaBannerController extends AbstractController {

        @Override
        public boolean processTap(final Scene.ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
            boolean result = false;
            // The close area is tested first because it lies inside the banner; in the reverse
            // order, every close tap would also open the store.
            if (closeBtn.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                SoundsEnum.POP_UP_CLOSE.play();
                hideView();
                result = true;
            }else if (banner.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                SoundsEnum.POP_UP_CLOSE.play();
                hideView();
                openPlayStore();
                result = true;
            }
            // Taps outside the banner return false, so they are left for other handlers.
            return result;
        }
    }
}
