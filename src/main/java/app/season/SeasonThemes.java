package app.season;

import app.util.ItemList;

import com.ironsource.sdk.controller.a0_2;

import app.stage.TrianglePuzzleScene;
import app.stage.FlaskPuzzleScene;
import app.stage.GhostCandleScene;
import app.stage.PatternPuzzleScene;
import app.stage.SlidingPuzzleScene;
import app.stage.RotatingCirclesScene;
import app.stage.DialLockScene;
import app.stage.TimerDigitsScene;
import app.stage.DeviceCodeScene;
import app.stage.LampPuzzleScene;
import app.stage.IntroScene;
import app.stage.TileStage;
import app.stage.WordPuzzleScene;
import app.stage.SlidingPuzzleScene2;
import app.stage.WheelLockScene;
import app.stage.CodeEntryScene;
import app.stage.PasswordScreen;
import app.stage.LaserScreen;
import app.stage.IndicatorScreen;
import app.stage.HammerStageScene;
import app.stage.WireStageScene;
import app.stage.LevelScene;
import app.stage.SectorGridScene;
import app.stage.PumpkinStemScene;
import app.stage.WaterCodeScene;
import app.stage.BallTubeScene;
import app.stage.IntroScene2;
import app.stage.SlotPuzzleScene;
import app.stage.CurtainScene;
import app.stage.PatternPuzzleScene2;
import app.stage.SelectionMenuScene;
import app.stage.CandleStage;
import app.stage.AbstractDecoder;
import app.stage.StageTenScene;
import app.stage.KnightTourScene;
import app.stage.CogwheelScene;
import app.stage.DigitPuzzleScene;
import app.stage.GlassesStage;
import app.stage.PistilStage;
import app.stage.CheckStage;
import app.stage.PieceSelectStage;
import app.stage.MemoryBoardStage;
import app.stage.PathPuzzleScene;
import app.stage.CodeLockScene;
import app.stage.CounterLightsScene;
import app.stage.ItemCodeStage;
import app.stage.BatPuzzleStage;
import app.stage.BubbleBathStage;
import app.stage.StageOne;
import app.stage.StageTwo;
import app.stage.CandleLightStage;
import app.stage.Stage75Scene;
import app.stage.Stage25Scene;
import app.stage.Stage25BonusScene;
import app.stage.SpiderPathStage;
import app.stage.ScaleDigitStage;
import app.stage.Stage10Scene;
import app.stage.MagnetLockStage;
import app.stage.BlockPuzzleStage;
import app.stage.KeypadStage;
import app.stage.CodeStripStage;
import app.stage.CodeLockScene2;
import app.stage.GlowUnlockScene;
import app.stage.ColorConfettiScene;
import app.stage.ObjectSearchScene;
import app.stage.LockPuzzleScene;
import app.stage.CodeEntryScene2;
import app.stage.StethoscopeScene;
import app.stage.Stage75Scene2;
import app.stage.RotatingPuzzleScene;
import app.stage.HammerTileScene;
import app.stage.StageScene2008;
import app.stage.AdaptiveRenderingUtils;
import app.stage.ShowcaseScene;
import app.stage.StageScene25;
import app.stage.MirrorStageScene;
import app.stage.DoorStageScene;
import app.stage.TileMatchScene;
import app.stage.PuzzlePieceScene;
import app.stage.GhostScene;
import app.stage.TabScene;
import app.stage.PumpkinScene;
import app.stage.ColorLockScene;
import app.stage.PipeScene;
import app.stage.RotatingLockScene;
import app.stage.BallLevelScene;
import app.stage.SectorRotateScene;
import app.stage.CodeLockScene3;
import app.stage.WireLevelScene;
import app.stage.CodeEntryScene3;
import app.stage.ShovelLevelScene;
import app.stage.RotatingPanelScene;
import app.stage.GlowCounterScene;
import app.stage.FlaskScene;
import app.stage.LetterScene;
import app.stage.TileScene;
import app.stage.ArrowPuzzleScene;
import app.stage.KeypadScene;
import app.stage.RopeDoorScene;
import app.stage.SignPuzzleScene;
import app.stage.Stage75Scene3;
import app.stage.RotatingWeightStage;
import app.stage.ToolLockStage;
import app.stage.DeviceCodeStage;
import app.stage.WheelScene;
import app.stage.PictureScene;
import app.stage.TabScene2;
import app.stage.SequencePuzzleScene;
import app.stage.LizardCellStage;
import app.stage.CodeLockStage;
import app.stage.LampStage;
import app.stage.PulleyStage;
import app.stage.BucketStage;
import app.stage.Stage80Scene;
import app.stage.BalloonStageScene;
import app.stage.BarrelStageScene;
import app.stage.ControllerStageScene;
import app.stage.GridStageScene;
import app.stage.SnowStageScene;
import app.stage.IntroScene3;
import app.stage.LevelScene2;
import app.stage.RopeCutScene;
import app.stage.KeyBucketScene;
import app.stage.BoxShuffleScene;
import app.stage.ShapeSequenceScene;
import app.stage.BikeScene;
import app.stage.DressUpScene;
import app.stage.CounterScene;
import app.stage.BookScene;
import app.stage.SocketStage;
import app.stage.DiskStage;
import app.stage.GlowGridStage;
import app.stage.Stage144Scene;
import app.stage.Stage15Scene;
import app.stage.Stage80Scene2;
import app.stage.Stage199Scene;
import app.stage.Stage20Scene;
import app.stage.Stage1006Scene;
import app.stage.NumberWheelScene;
import app.stage.LetterGridScene;
import app.stage.PanelScene;
import app.stage.BalanceScene;
import app.stage.LinkPuzzleScene;
import app.stage.SequencePuzzleScene2;
import app.stage.MagicCircleScene;
import app.stage.LevelScene5;
import app.stage.LevelScene6;
import app.stage.KeypadScene2;
import app.stage.CardDeckScene;
import app.stage.RotatingLegScene;
import app.stage.TileSwapScene;
import app.stage.ClickGridScene;
import app.stage.LevelScene3;
import app.stage.FlameToggleScene;
import app.stage.PuzzleScene;
import app.stage.LockScene;
import app.stage.Stage25Scene2;
import app.stage.Stage80Scene3;
import app.stage.Stage146Scene;
import app.stage.BoardScene;
import app.stage.WreathDigitsScene;
import app.stage.EggStage;
import app.stage.ChainStage;
import app.stage.CodeLockStage2;
import app.stage.TileBoxStage;
import app.stage.KeyDropScene;
import app.stage.IntroScene4;
import app.stage.LetterPadScene;
import app.stage.CorkSlideScene;
import app.stage.CupCodeScene;
import app.stage.SawLockScene;
import app.stage.WheelScene2;
import app.stage.ItemPuzzleScene;
import app.stage.MovingBoardScene;
import app.stage.DragPuzzleScene;
import app.stage.IntroScene5;
import app.stage.BottleKeyScene;
import app.stage.BackButtonScene;
import app.stage.LeverScene;
import app.stage.PictureAssemblyScene;
import app.stage.DeskScene;
import app.stage.MatchPuzzleScene;
import app.stage.WordMatchScene;
import app.stage.WireScene;
import app.stage.CodeEntryScene4;
import app.stage.DollHouseScene;
import app.stage.CogwheelScene2;
import app.stage.LampPuzzleScene2;
import app.stage.WireLevelScene2;
import app.stage.PumpkinCodeScene;
import app.stage.CodeLockScene4;
import app.stage.GhostScene2;
import app.stage.SwitchScene;
import app.stage.LinkPuzzleScene2;
import app.stage.BucketScene;
import app.stage.CodeLockScene5;
import app.stage.ChainBalanceScene;
import app.stage.HandlerPuzzleScene;
import app.stage.RopeTargetsScene;
import app.stage.ToggleGridScene;
import app.stage.CandyDragScene;
import app.stage.RhythmScene;
import app.stage.HammerScene;
import app.stage.AdviceScene;
import app.stage.RockPuzzleScene;
import app.stage.CardMatchScene;
import app.stage.CombinationLockScene;
import app.stage.RopeBallScene;
import app.stage.BoxWaterScene;
import app.stage.ClockScene;
import app.stage.SantaScene;
import app.stage.BalloonCodeStage;
import app.stage.SpearPlacementStage;
import app.stage.KnockRingStage;
import app.stage.GlowPopupStage;
import app.stage.StartStage;
import app.stage.PumpkinPuzzleScene;
import app.stage.GhostGunScene;
import app.stage.DigitLockScene;
import app.stage.StageTwentyFiveScene;
import app.stage.StageTenScene2;
import app.stage.WheelStage;
import app.stage.Stage80;
import app.stage.BallStage;
import app.stage.SleighStage;
import app.stage.Stage20;
import app.stage.SequenceLockScene;
import app.stage.BoxLockScene;
import app.stage.ShapeMatchScene;
import app.stage.RailPuzzleScene;
import app.stage.DiskStackScene;
import app.stage.LampScene;
import app.stage.SockScene;
import app.stage.SimpleScene;
import app.stage.ListScene;
import app.stage.GridScene;
import app.stage.ScrollScene;
import app.stage.SlidingBallScene;
import app.stage.CardPanelScene;
import app.stage.LetterCodeScene;
import app.stage.ColorSortScene;
import app.stage.StartPanelScene;
import app.stage.TileCodeScene;
import app.stage.CodeLockScene6;
import app.stage.DeskScene2;
import app.stage.DoorPuzzleScene;
import app.stage.CogwheelScene3;
import app.stage.ScrewdriverScene;
import app.stage.ArrowScene;
import app.stage.BrickScene;
import app.stage.LightsScene;
import app.stage.RotationPuzzleScene;
import app.stage.Stage25Scene3;
import app.stage.SequenceInputScene;
import app.stage.BellRopeScene;
import app.stage.RollingSphereScene;
import app.stage.SwitchPuzzleScene;
import app.stage.TabPuzzleScene;
import app.stage.WheelPuzzleScene;
import app.stage.KeypadPuzzleScene;
import app.stage.IntroScene6;
import app.stage.MenuScene;
import app.stage.OptionsScene;
import app.stage.GlowSequenceScene;

/**
 * Holds three prebuilt themes as constants. Each static block fills a new ItemList and passes it
 * to the five-argument SeasonTheme constructor. The blocks run in source order when the class is
 * first initialized, so classicTheme exists before the other two are built. None of the themes
 * starts at the Integer.MIN_VALUE sentinel, so ensureIdGenerated does not throw for them unless
 * currentId is later set to that value.
 */
public abstract class SeasonThemes {

    public static final SeasonTheme classicTheme;

    static {
        // ItemList is passed below where SeasonTheme expects an ArrayList, so it has to remain an
        // ArrayList subtype for that constructor call to compile.
        ItemList items;
        items = new ItemList();
        items.add(BoardScene.class);
        items.add(LockPuzzleScene.class);
        items.add(SlidingBallScene.class);
        items.add(KeyDropScene.class);
        items.add(CodeLockStage2.class);
        // Every call from here on receives this same items instance as its first argument,
        // followed by four scene classes. All of them run before classicTheme is constructed at
        // the end of this block.
        a0_2.n(items, SelectionMenuScene.class, BrickScene.class, CogwheelScene2.class, LockScene.class);
        a0_2.n(items, Stage15Scene.class, DigitLockScene.class, KeyBucketScene.class, CandleLightStage.class);
        a0_2.n(items, BookScene.class, StageTenScene.class, DigitPuzzleScene.class, GhostCandleScene.class);
        a0_2.n(items, ClockScene.class, CardDeckScene.class, Stage20.class, CodeEntryScene2.class);
        a0_2.n(items, MovingBoardScene.class, ScrollScene.class, CogwheelScene3.class, IntroScene6.class);
        a0_2.n(items, SlidingPuzzleScene.class, HammerStageScene.class, BottleKeyScene.class, SpiderPathStage.class);
        a0_2.n(items, ShowcaseScene.class, LizardCellStage.class, SnowStageScene.class, RopeBallScene.class);
        a0_2.n(items, LetterGridScene.class, LevelScene3.class, TileBoxStage.class, DragPuzzleScene.class);
        a0_2.n(items, GhostGunScene.class, ShapeMatchScene.class, MenuScene.class, WordPuzzleScene.class);
        a0_2.n(items, WireStageScene.class, CodeLockScene.class, CodeEntryScene4.class, StageScene25.class);
        a0_2.n(items, ShovelLevelScene.class, CodeLockStage.class, PanelScene.class, FlameToggleScene.class);
        a0_2.n(items, IntroScene5.class, GhostScene2.class, KnockRingStage.class, ScrewdriverScene.class);
        a0_2.n(items, SlidingPuzzleScene2.class, LevelScene.class, CounterLightsScene.class, ScaleDigitStage.class);
        a0_2.n(items, SocketStage.class, BalanceScene.class, IntroScene4.class, PathPuzzleScene.class);
        a0_2.n(items, SwitchScene.class, GlowPopupStage.class, RailPuzzleScene.class, CardPanelScene.class);
        a0_2.n(items, ArrowScene.class, RotatingCirclesScene.class, WheelLockScene.class, SectorGridScene.class);
        a0_2.n(items, Stage10Scene.class, StethoscopeScene.class, MirrorStageScene.class, PipeScene.class);
        a0_2.n(items, LampStage.class, IntroScene3.class, PuzzleScene.class, DollHouseScene.class);
        a0_2.n(items, RockPuzzleScene.class, LetterCodeScene.class, OptionsScene.class, ItemCodeStage.class);
        a0_2.n(items, MagnetLockStage.class, RotatingPanelScene.class, PulleyStage.class, LevelScene2.class);
        a0_2.n(items, DiskStage.class, LinkPuzzleScene.class, LetterPadScene.class, BackButtonScene.class);
        a0_2.n(items, StartStage.class, LightsScene.class, GlowSequenceScene.class, DoorStageScene.class);
        a0_2.n(items, GlowCounterScene.class, Stage75Scene3.class, BucketStage.class, RopeCutScene.class);
        a0_2.n(items, GlowGridStage.class, SequencePuzzleScene2.class, ListScene.class, BubbleBathStage.class);
        a0_2.n(items, RotatingLockScene.class, RotatingWeightStage.class, MagicCircleScene.class, Stage25Scene2.class);
        a0_2.n(items, LeverScene.class, AdviceScene.class, ColorSortScene.class, WaterCodeScene.class);
        a0_2.n(items, StageOne.class, BlockPuzzleStage.class, BallLevelScene.class, FlaskScene.class);
        a0_2.n(items, ToolLockStage.class, Stage80Scene.class, CorkSlideScene.class, LampPuzzleScene2.class);
        a0_2.n(items, LinkPuzzleScene2.class, CombinationLockScene.class, StartPanelScene.class, RotationPuzzleScene.class);
        a0_2.n(items, DialLockScene.class, BallTubeScene.class, KnightTourScene.class, StageTwo.class);
        a0_2.n(items, KeypadStage.class, SectorRotateScene.class, LetterScene.class, BalloonStageScene.class);
        a0_2.n(items, Stage80Scene3.class, CupCodeScene.class, BucketScene.class, DiskStackScene.class);
        a0_2.n(items, TileCodeScene.class, Stage25Scene3.class, TrianglePuzzleScene.class, TimerDigitsScene.class);
        a0_2.n(items, PasswordScreen.class, CogwheelScene.class, Stage75Scene2.class, CodeLockScene3.class);
        a0_2.n(items, DeviceCodeStage.class, BarrelStageScene.class, Stage144Scene.class, LevelScene5.class);
        a0_2.n(items, Stage146Scene.class, SawLockScene.class, PictureAssemblyScene.class, CodeLockScene5.class);
        a0_2.n(items, StageTwentyFiveScene.class, LampScene.class, SequenceInputScene.class, DeviceCodeScene.class);
        a0_2.n(items, LaserScreen.class, IntroScene2.class, CodeStripStage.class, RotatingPuzzleScene.class);
        a0_2.n(items, TileMatchScene.class, BoxShuffleScene.class, LevelScene6.class, DeskScene.class);
        a0_2.n(items, WireLevelScene2.class, ChainBalanceScene.class, BoxWaterScene.class, StageTenScene2.class);
        a0_2.n(items, CodeLockScene6.class, FlaskPuzzleScene.class, LampPuzzleScene.class, SlotPuzzleScene.class);
        a0_2.n(items, Stage75Scene.class, HammerTileScene.class, PuzzlePieceScene.class, WheelScene.class);
        a0_2.n(items, ShapeSequenceScene.class, Stage80Scene2.class, MatchPuzzleScene.class, HandlerPuzzleScene.class);
        a0_2.n(items, WheelStage.class, BellRopeScene.class, IntroScene.class, CurtainScene.class);
        a0_2.n(items, CodeLockScene2.class, GhostScene.class, TileScene.class, PictureScene.class);
        a0_2.n(items, BikeScene.class, KeypadScene2.class, WheelScene2.class, RopeTargetsScene.class);
        a0_2.n(items, Stage80.class, RollingSphereScene.class, PatternPuzzleScene.class, IndicatorScreen.class);
        a0_2.n(items, GlassesStage.class, Stage25Scene.class, GlowUnlockScene.class, WireLevelScene.class);
        a0_2.n(items, ControllerStageScene.class, Stage199Scene.class, ArrowPuzzleScene.class, CheckStage.class);
        a0_2.n(items, TabScene.class, KeypadScene.class, CounterScene.class, Stage20Scene.class);
        a0_2.n(items, TileSwapScene.class, EggStage.class, WireScene.class, BalloonCodeStage.class);
        a0_2.n(items, SimpleScene.class, DoorPuzzleScene.class, WheelPuzzleScene.class, TileStage.class);
        a0_2.n(items, PieceSelectStage.class, Stage25BonusScene.class, ColorLockScene.class, RopeDoorScene.class);
        a0_2.n(items, ChainStage.class, ItemPuzzleScene.class, RhythmScene.class, SequenceLockScene.class);
        a0_2.n(items, GridScene.class, KeypadPuzzleScene.class, MemoryBoardStage.class, SignPuzzleScene.class);
        a0_2.n(items, SequencePuzzleScene.class, NumberWheelScene.class, ClickGridScene.class, CodeLockStage2.class);
        a0_2.n(items, CodeLockScene4.class, HammerScene.class, SpearPlacementStage.class, BoxLockScene.class);
        items.add(BoxLockScene.class);

        // The arguments are name, startId 0, idStep 0, currentId 232 and the list. Because idStep
        // is 0, every generateNewId call leaves currentId at 232 and sets idValue to "Classic232".
        // That drops the reference to items. Until then the theme holds this items instance
        // itself, not a copy.
        classicTheme = new SeasonTheme("Classic", 0, 0, 232, items);
    }

    /**
     * This theme starts at currentId 10 rather than the MIN_VALUE sentinel, so ids count as
     * generated from the start. The first generateNewId call adds idStep instead of jumping to
     * startId.
     */
    public static final SeasonTheme halloweenTheme;

    static {
        ItemList items = new ItemList();
        items.add(CodeEntryScene.class);
        items.add(CandleStage.class);
        items.add(BatPuzzleStage.class);
        items.add(PumpkinScene.class);
        items.add(TabScene2.class);
        items.add(Stage1006Scene.class);
        items.add(PumpkinCodeScene.class);
        items.add(CardMatchScene.class);
        items.add(PumpkinPuzzleScene.class);
        items.add(PumpkinStemScene.class);
        items.add(AbstractDecoder.class);

        // Here idStep is Integer.MAX_VALUE, so the int addition in generateNewId wraps around.
        // Starting from 10, successive calls give 10 + 2147483647 = -2147483639, then 8, then
        // -2147483641. The net effect is minus two every second call. startId 1000 is only used
        // when currentId equals Integer.MIN_VALUE, and this call never passes that.
        halloweenTheme = new SeasonTheme("Halloween", 1000, Integer.MAX_VALUE, 10, items);
    }

    /**
     * Built exactly like the Halloween theme: its own list, a fixed startId, the same wrapping
     * idStep and a nonsentinel currentId.
     */
    public static final SeasonTheme christmasTheme;

    static {
        //Christmass theme
        ItemList items;
        items = new ItemList();
        items.add(ToggleGridScene.class);
        items.add(SantaScene.class);
        items.add(BallStage.class);
        items.add(DeskScene2.class);
        items.add(SwitchPuzzleScene.class);
        items.add(PistilStage.class);
        items.add(ColorConfettiScene.class);
        items.add(StageScene2008.class);
        items.add(CodeEntryScene3.class);
        items.add(GridStageScene.class);
        items.add(DressUpScene.class);
        items.add(RotatingLegScene.class);
        items.add(WreathDigitsScene.class);
        items.add(WordMatchScene.class);
        items.add(CandyDragScene.class);
        items.add(SleighStage.class);
        items.add(SockScene.class);
        items.add(TabPuzzleScene.class);
        items.add(PatternPuzzleScene2.class);
        items.add(ObjectSearchScene.class);
        items.add(AdaptiveRenderingUtils.class);

        // This uses the same wrapping step as Halloween. currentId 20 becomes -2147483629 after
        // one generateNewId call and 18 after the second. The first call also replaces the items
        // list in idValue with the String "Christmas-2147483629".
        christmasTheme = new SeasonTheme("Christmas", 2000, Integer.MAX_VALUE, 20, items);
    }

}
