/*
 * Runs a sock-and-candy sequence room. Touching the bag puts a candy of the next of six colours
 * into the inventory. Dropping the selected candy on one of three socks appends that candy's
 * colour index to the sock's string. checkInput scores each sock by the longest run of characters
 * it shares with that sock's code, and the scores must be exactly 2, 1 and 5, in order. A light
 * above each sock goes dark when its sock matches. A sock that has received candy but shares
 * nothing with its code relights all the lights and clears all three strings. The level passes
 * when all three socks match at the same time.
 */
package com.velnenix.escapeaction.scenes.stages;

import com.velnenix.escapeaction.objects.StageObject;
import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.scenes.GameScene;
import com.velnenix.escapeaction.scenes.TopRoom;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Stage2014 extends TopRoom
{
    private ArrayList<StageObject> lights;
    private ArrayList<UnseenButton> socks;
    private String[] input;
    //the correct answer of the level
    private String[] code = {"30153", "51", "3104231042"};
    /**
     * Required score per sock, compared with ==, so a longer shared run fails just like a shorter
     * one.
     */
    private int[] answer = {2, 1, 5};
    private UnseenButton bag;
    /**
     * Index into candyTextures of the next candy the bag hands out, cycling through 0 to 5.
     */
    private int currentCandy = 0;
    private ArrayList<TextureRegion> candyTextures;


    public Stage2014(GameScene scene)
    {
        super(scene);
        mainScene.setVisible(true);
        mainScene.setIgnoreUpdate(false);
    }

    @Override
    protected void initRoom()
    {
        stageName = "2014";
        initSides(172, 292, 512, 512, true);

        // Frame durations for each light, paired by position in the list; the lengths 4, 2 and 6
        // match the 2x2, 2x1 and 3x2 tile sheets loaded below.
        long[][] lightFrames = {{1000, 1000, 1000, 1000}, {1000, 1000}, {1000, 1000, 1000, 1000, 1000, 0}};
        lights = new ArrayList<StageObject>();
        lights.add(new StageObject(113, 44, getTiledSkin("stage" + stageName + "/1.png", 128, 128, 2, 2), 0, getDepth()));
        lights.add(new StageObject(258, 44, getTiledSkin("stage" + stageName + "/3.png", 128, 64, 2, 1), 0, getDepth()));
        lights.add(new StageObject(306, 44, getTiledSkin("stage" + stageName + "/4.png", 256, 128, 3, 2), 0, getDepth()));

        for (StageObject light : lights)
        {
            attachChild(light);
            light.animate(lightFrames[lights.indexOf(light)], true);
        }

        socks = new ArrayList<UnseenButton>();
        // List order gives each sock its index into input, code and answer.
        socks.add(new UnseenButton(103, 132, 64, 86, getDepth()));
        socks.add(new UnseenButton(231, 132, 64, 86, getDepth()));
        socks.add(new UnseenButton(295, 132, 64, 86, getDepth()));

        for (UnseenButton sock : socks)
        {
            attachAndRegisterTouch(sock);
        }

        bag = new UnseenButton(87, 475, 83, 112, getDepth());
        attachAndRegisterTouch(bag);
        candyTextures = new ArrayList<TextureRegion>();
        // The order of adding fixes the candy index: blue is 0, green 1, orange 2, red 3, violette
        // 4 and yellow 5.
        candyTextures.add(getSkin("stage" + stageName + "/blue.png", 64, 64));
        candyTextures.add(getSkin("stage" + stageName + "/green.png", 64, 64));
        candyTextures.add(getSkin("stage" + stageName + "/orange.png", 64, 64));
        candyTextures.add(getSkin("stage" + stageName + "/red.png", 64, 64));
        candyTextures.add(getSkin("stage" + stageName + "/violette.png", 64, 64));
        candyTextures.add(getSkin("stage" + stageName + "/yellow.png", 64, 64));

        // One string per sock, started empty so that later += calls append candy indices.
        input = new String[3];
        for (int i = 0; i < input.length; i++)
        {
            input[i] = "";
        }
        super.initRoom();

    }

    private Candy createCandy()
    {
        // Each candy gets its own texture copy and remembers its colour index for the socks.
        Candy candy = new Candy(0, 0, candyTextures.get(currentCandy).deepCopy(), getDepth(), currentCandy);
        attachAndRegisterTouch(candy);
        return candy;
    }

    @Override
    public void onEnterFrame()
    {
        super.onEnterFrame();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        try
        {
            if (mainScene.isDialogShowed()) return false;
            if (super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY)) return true;
            if (pSceneTouchEvent.isActionDown())
            {
                if(bag.equals(pTouchArea))
                {
                    // If something is already selected, touching the bag takes it away instead of
                    // handing out another candy.
                    if (getSelectedItem() != null)
                    {
                        removeSelectedItem();
                    } else if (!mainScene.getInventory().isFull())
                    {
                        SoundsEnum.CLICK.play();
                        addItem(createCandy());
                        // Wraps after the last colour: at 5 it goes back to 0, otherwise it steps
                        // up by one.
                        currentCandy = currentCandy == candyTextures.size() - 1 ? 0 : ++currentCandy;
                    }
                    return true;
                }
                for (UnseenButton sock : socks)
                {
                    // A sock reacts only while an item is selected; a bare tap on a sock falls
                    // through and returns false.
                    if (sock.equals(pTouchArea) && getSelectedItem() != null)
                    {
                        SoundsEnum.CLICK.play();
                        Candy candy = (Candy) getSelectedItem();
                        // For example, a blue candy (index 0) dropped on the third sock appends
                        // "0" to input[2].
                        input[socks.indexOf(sock)] += candy.getCandyIndex();
                        // The input is checked before the candy leaves the selection, and the
                        // candy is removed whether or not it matched.
                        checkInput();
                        removeSelectedItem();
                        return true;

                    }
                }
            }

        } catch (Exception e)
        {
        }
        return false;
    }

    private void checkInput()
    {
        boolean levelPassed = true;

        for (int i = 0; i < input.length; i++)
        {
            // For example, "30" against "30153" scores 2, which meets the first sock's answer.
            int result = longestSubstr(input[i], code[i]);
            //reset lights if pattern misfired
            if (input[i] != "" && result == 0)
            {
                // Every answer is non-zero, so this result of 0 also fails the next test and the
                // loop stops right after the reset.
                resetLights();
            }
            //check if the answer is correct
            if (result != answer[i])
            {
                levelPassed = false;
                break;
            }
            //turn off successfully typed lights
            else
            {
                // The success sound plays only for a light still at full alpha, which is the value
                // resetLights restores.
                if (lights.get(i).getAlpha() == 1)
                {
                    SoundsEnum.SUCCESS.play();
                    lights.get(i).hide();
                }
            }
        }
        // Reached only if no sock broke the loop, meaning all three scores equalled their answers
        // in this call.
        if (levelPassed) passLevel();
    }


    private void resetLights()
    {
        for (StageObject light : lights)
        {
            // Brings every light back to full alpha, including lights already switched off for
            // matching socks.
            light.setAlpha(1);
        }
        // Clearing all three strings means every sock has to be rebuilt after any miss.
        for (int i = 0; i < input.length; i++)
        {
            input[i] = "";
        }
    }

    @Override
    public void passLevel()
    {
        super.passLevel();
        for (StageObject light : lights)
        {
            // Animations stop after the base pass handling, and any light still at full alpha is
            // hidden so the whole row goes dark.
            light.stopAnimation();
            if (light.getAlpha() == 1) light.hide();
        }
    }

    /**
     * Returns the length of the longest common substring. cost[i][j] holds the length of the
     * common run ending at word1[i-1] and word2[j-1], and longest tracks the largest value seen.
     * Null or empty input gives 0. Time and memory are m*n.
     */
    public static int longestSubstr(String word1, String word2)
    {
        if (word1 == null || word2 == null || word1.length() == 0 || word2.length() == 0)
        {
            return 0;
        }
        // length of comparing strings
        int m = word1.length();
        int n = word2.length();

        // cost will hold the substring lengths as it is computed in loops below
        int longest = 0;
        int cost[][] = new int[m + 1][n + 1];

        // initialize cost[][] with 0
        for (int j = 0; j <= n; j++)
        {
            cost[0][j] = 0;
        }
        for (int i = 0; i <= m; i++)
        {
            cost[i][0] = 0;
        }

        for (int i = 1; i <= m; i++)
        {
            for (int j = 1; j <= n; j++)
            {
                // For example, "15" against "51" matches only at single positions, so no run grows
                // past 1 and the result is 1.
                if (word1.charAt(i - 1) == word2.charAt(j - 1))
                {
                    // When i or j is 1, cost[i-1][j-1] lies in the zero border, so both branches
                    // give the same value.
                    if (i == 1 || j == 1)
                    { // we are looking at first element, so we have a substring of 1 character
                        cost[i][j] = 1;
                    } else
                    {
                        // add 1 to substring
                        cost[i][j] = cost[i - 1][j - 1] + 1;
                    }
                    int cij = cost[i][j];
                    if (cij > longest)
                    {
                        longest = cij;
                    }
                }
            }
        }
        return longest;
    }


    /**
     * Inventory item that carries the colour index it was created with; checkInput reads that
     * index when the candy is dropped on a sock.
     */
    private class Candy extends StageSprite
    {
        private int candyIndex;

        public int getCandyIndex()
        {
            return candyIndex;
        }

        public void setCandyIndex(int candyIndex)
        {
            this.candyIndex = candyIndex;
        }

        public Candy(float pX, float pY, TextureRegion pTextureRegion, int layer, int candyIndex)
        {
            super(pX, pY, pTextureRegion, layer);
            this.candyIndex = candyIndex;
        }
    }
}
