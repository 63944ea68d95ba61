package com.velnenix.escapeaction.scenes.mods;

import com.velnenix.escapeaction.scenes.stages.*;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds three prebuilt packs as constants. Each static block fills a new list of stage classes
 * and passes it to the GamePack constructor. The blocks run in source order when the class is
 * first initialized, so classic exists before the other two are built. Position i of a list is
 * the room Stage(offset + i + 1).
 */
public abstract class AvailableGamePacks {

    public static final GamePack classic;

    static {
        ArrayList<Class> items;
        items = new ArrayList<Class>();
        items.add(Stage1.class);
        items.add(Stage2.class);
        items.add(Stage3.class);
        items.add(Stage4.class);
        items.add(Stage5.class);
        // Every call from here on receives this same items instance as its first argument,
        // followed by four stage classes. All of them run before classic is constructed at
        // the end of this block.
        Collections.addAll(items, Stage6.class, Stage7.class, Stage8.class, Stage9.class);
        Collections.addAll(items, Stage10.class, Stage11.class, Stage12.class, Stage13.class);
        Collections.addAll(items, Stage14.class, Stage15.class, Stage16.class, Stage17.class);
        Collections.addAll(items, Stage18.class, Stage19.class, Stage20.class, Stage21.class);
        Collections.addAll(items, Stage22.class, Stage23.class, Stage24.class, Stage25.class);
        Collections.addAll(items, Stage26.class, Stage27.class, Stage28.class, Stage29.class);
        Collections.addAll(items, Stage30.class, Stage31.class, Stage32.class, Stage33.class);
        Collections.addAll(items, Stage34.class, Stage35.class, Stage36.class, Stage37.class);
        Collections.addAll(items, Stage38.class, Stage39.class, Stage40.class, Stage41.class);
        Collections.addAll(items, Stage42.class, Stage43.class, Stage44.class, Stage45.class);
        Collections.addAll(items, Stage46.class, Stage47.class, Stage48.class, Stage49.class);
        Collections.addAll(items, Stage50.class, Stage51.class, Stage52.class, Stage53.class);
        Collections.addAll(items, Stage54.class, Stage55.class, Stage56.class, Stage57.class);
        Collections.addAll(items, Stage58.class, Stage59.class, Stage60.class, Stage61.class);
        Collections.addAll(items, Stage62.class, Stage63.class, Stage64.class, Stage65.class);
        Collections.addAll(items, Stage66.class, Stage67.class, Stage68.class, Stage69.class);
        Collections.addAll(items, Stage70.class, Stage71.class, Stage72.class, Stage73.class);
        Collections.addAll(items, Stage74.class, Stage75.class, Stage76.class, Stage77.class);
        Collections.addAll(items, Stage78.class, Stage79.class, Stage80.class, Stage81.class);
        Collections.addAll(items, Stage82.class, Stage83.class, Stage84.class, Stage85.class);
        Collections.addAll(items, Stage86.class, Stage87.class, Stage88.class, Stage89.class);
        Collections.addAll(items, Stage90.class, Stage91.class, Stage92.class, Stage93.class);
        Collections.addAll(items, Stage94.class, Stage95.class, Stage96.class, Stage97.class);
        Collections.addAll(items, Stage98.class, Stage99.class, Stage100.class, Stage101.class);
        Collections.addAll(items, Stage102.class, Stage103.class, Stage104.class, Stage105.class);
        Collections.addAll(items, Stage106.class, Stage107.class, Stage108.class, Stage109.class);
        Collections.addAll(items, Stage110.class, Stage111.class, Stage112.class, Stage113.class);
        Collections.addAll(items, Stage114.class, Stage115.class, Stage116.class, Stage117.class);
        Collections.addAll(items, Stage118.class, Stage119.class, Stage120.class, Stage121.class);
        Collections.addAll(items, Stage122.class, Stage123.class, Stage124.class, Stage125.class);
        Collections.addAll(items, Stage126.class, Stage127.class, Stage128.class, Stage129.class);
        Collections.addAll(items, Stage130.class, Stage131.class, Stage132.class, Stage133.class);
        Collections.addAll(items, Stage134.class, Stage135.class, Stage136.class, Stage137.class);
        Collections.addAll(items, Stage138.class, Stage139.class, Stage140.class, Stage141.class);
        Collections.addAll(items, Stage142.class, Stage143.class, Stage144.class, Stage145.class);
        Collections.addAll(items, Stage146.class, Stage147.class, Stage148.class, Stage149.class);
        Collections.addAll(items, Stage150.class, Stage151.class, Stage152.class, Stage153.class);
        Collections.addAll(items, Stage154.class, Stage155.class, Stage156.class, Stage157.class);
        Collections.addAll(items, Stage158.class, Stage159.class, Stage160.class, Stage161.class);
        Collections.addAll(items, Stage162.class, Stage163.class, Stage164.class, Stage165.class);
        Collections.addAll(items, Stage166.class, Stage167.class, Stage168.class, Stage169.class);
        Collections.addAll(items, Stage170.class, Stage171.class, Stage172.class, Stage173.class);
        Collections.addAll(items, Stage174.class, Stage175.class, Stage176.class, Stage177.class);
        Collections.addAll(items, Stage178.class, Stage179.class, Stage180.class, Stage181.class);
        Collections.addAll(items, Stage182.class, Stage183.class, Stage184.class, Stage185.class);
        Collections.addAll(items, Stage186.class, Stage187.class, Stage188.class, Stage189.class);
        Collections.addAll(items, Stage190.class, Stage191.class, Stage192.class, Stage193.class);
        Collections.addAll(items, Stage194.class, Stage195.class, Stage196.class, Stage197.class);
        Collections.addAll(items, Stage198.class, Stage199.class, Stage200.class, Stage201.class);
        Collections.addAll(items, Stage202.class, Stage203.class, Stage204.class, Stage205.class);
        Collections.addAll(items, Stage206.class, Stage207.class, Stage208.class, Stage209.class);
        Collections.addAll(items, Stage210.class, Stage211.class, Stage212.class, Stage213.class);
        Collections.addAll(items, Stage214.class, Stage215.class, Stage216.class, Stage217.class);
        Collections.addAll(items, Stage218.class, Stage219.class, Stage220.class, Stage221.class);
        Collections.addAll(items, Stage222.class, Stage223.class, Stage224.class, Stage225.class);
        Collections.addAll(items, Stage226.class, Stage227.class, Stage228.class, Stage229.class);
        Collections.addAll(items, Stage230.class, Stage231.class, Stage232.class, Stage233.class);

        // The arguments are name, stage index offset 0, helper from stage index 0, 232 available
        // levels and the list. Its last entry (Stage233) is the empty slot after the last level.
        // The pack holds this items instance itself, not a copy.
        classic = new GamePack("Classic", 0, 0, 232, items);
    }

    /**
     * Ten levels at offset 1000; the helper index Integer.MAX_VALUE means no stage gets the helper.
     */
    public static final GamePack halloween;

    static {
        ArrayList<Class> items = new ArrayList<Class>();
        items.add(Stage1001.class);
        items.add(Stage1002.class);
        items.add(Stage1003.class);
        items.add(Stage1004.class);
        items.add(Stage1005.class);
        items.add(Stage1006.class);
        items.add(Stage1007.class);
        items.add(Stage1008.class);
        items.add(Stage1009.class);
        items.add(Stage1010.class);
        items.add(Stage1011.class);

        // Stage1011 is the empty slot after the last level.
        halloween = new GamePack("Halloween", 1000, Integer.MAX_VALUE, 10, items);
    }

    /**
     * Built exactly like the Halloween pack: its own list, a fixed offset and no helper.
     */
    public static final GamePack christmas;

    static {
        //Christmass theme
        ArrayList<Class> items;
        items = new ArrayList<Class>();
        items.add(Stage2001.class);
        items.add(Stage2002.class);
        items.add(Stage2003.class);
        items.add(Stage2004.class);
        items.add(Stage2005.class);
        items.add(Stage2006.class);
        items.add(Stage2007.class);
        items.add(Stage2008.class);
        items.add(Stage2009.class);
        items.add(Stage2010.class);
        items.add(Stage2011.class);
        items.add(Stage2012.class);
        items.add(Stage2013.class);
        items.add(Stage2014.class);
        items.add(Stage2015.class);
        items.add(Stage2016.class);
        items.add(Stage2017.class);
        items.add(Stage2018.class);
        items.add(Stage2019.class);
        items.add(Stage2020.class);
        items.add(Stage2021.class);

        // Twenty levels; Stage2021 is the empty slot after the last one.
        christmas = new GamePack("Christmas", 2000, Integer.MAX_VALUE, 20, items);
    }

}
