/*
 * Runs a one-stroke drawing puzzle on a desk drawer: 22 tappable node sprites sit at fixed screen
 * positions, and the player joins them one neighbour at a time, starting from node 0. The
 * constructor builds the neighbour matrix, the nodes and a touch button, then calls reset to put
 * the puzzle in its start state. selectNode, called with a tapped node index, draws a line for
 * each allowed move and appends the node to the path. Once the path returns to node 0 it is
 * compared with the stored solutions. A match passes the scene's level and hides the puzzle, while
 * any other closed path starts over through reset.
 */
package com.velnenix.escapeaction.scenes.stages;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import com.velnenix.escapeaction.objects.StageSprite;
import com.velnenix.escapeaction.objects.UnseenButton;
import com.velnenix.escapeaction.utils.StagePosition;
import com.velnenix.escapeaction.vo.enums.SoundsEnum;

/**
 * Node indices are shared by nodes, links, path and paths, so reordering nodes changes which
 * screen point each matrix row and solution entry refers to.
 */
public final class DeskDrawer extends StageSprite {
    /**
     * Twenty-two mark sprites, entry i being node i; a node is shown only once it is on the
     * current path, except node 0, which reset always shows.
     */
    public final ArrayList<StageSprite> nodes;
    /**
     * Node indices visited so far, oldest first; reset leaves it as [0], so it is never empty and
     * its last entry is where the next line starts.
     */
    public final ArrayList<Integer> path;
    // Node sequences that count as a solved drawing.
    public final int[][] paths = new int[][]{
            {0, 1, 2, 4, 5, 9, 10, 15, 21, 20, 19, 17, 18, 9, 8, 14, 13, 17, 16, 12, 13, 7, 8, 4, 3, 12, 11, 6, 0},
            {0, 6, 11, 12, 3, 4, 8, 7, 13, 12, 16, 17, 13, 14, 8, 9, 18, 17, 19, 20, 21, 15, 10, 9, 5, 4, 2, 1, 0},
            {0, 6, 11, 12, 16, 17, 19, 20, 21, 15, 10, 9, 18, 17, 13, 14, 8, 9, 5, 4, 8, 7, 13, 12, 3, 4, 2, 1, 0},
            {0, 1, 2, 4, 3, 12, 13, 7, 8, 4, 5, 9, 8, 14, 13, 17, 18, 9, 10, 15, 21, 20, 19, 17, 16, 12, 11, 6, 0},
            {0, 1, 2, 4, 5, 9, 10, 15, 21, 20, 19, 17, 18, 9, 8, 4, 3, 12, 13, 7, 8, 14, 13, 17, 16, 12, 11, 6, 0},
            {0, 6, 11, 12, 16, 17, 13, 14, 8, 7, 13, 12, 3, 4, 8, 9, 18, 17, 19, 20, 21, 15, 10, 9, 5, 4, 2, 1, 0},
            {0, 1, 2, 4, 5, 9, 10, 15, 21, 20, 19, 17, 16, 12, 13, 7, 8, 14, 13, 17, 18, 9, 8, 4, 3, 12, 11, 6, 0},
            {0, 6, 11, 12, 3, 4, 8, 9, 18, 17, 13, 14, 8, 7, 13, 12, 16, 17, 19, 20, 21, 15, 10, 9, 5, 4, 2, 1, 0},
            {0, 1, 2, 4, 3, 12, 13, 7, 8, 14, 13, 17, 18, 9, 8, 4, 5, 9, 10, 15, 21, 20, 19, 17, 16, 12, 11, 6, 0},
            {0, 6, 11, 12, 16, 17, 19, 20, 21, 15, 10, 9, 5, 4, 8, 9, 18, 17, 13, 14, 8, 7, 13, 12, 3, 4, 2, 1, 0},
            {0, 1, 2, 4, 5, 9, 8, 4, 3, 12, 13, 7, 8, 14, 13, 17, 18, 9, 10, 15, 21, 20, 19, 17, 16, 12, 11, 6, 0},
            {0, 6, 11, 12, 16, 17, 19, 20, 21, 15, 10, 9, 18, 17, 13, 14, 8, 7, 13, 12, 3, 4, 8, 9, 5, 4, 2, 1, 0},
            {0, 1, 2, 4, 5, 9, 10, 15, 21, 20, 19, 17, 18, 9, 8, 14, 13, 7, 8, 4, 3, 12, 13, 17, 16, 12, 11, 6, 0},
            {0, 6, 11, 12, 16, 17, 13, 12, 3, 4, 8, 7, 13, 14, 8, 9, 18, 17, 19, 20, 21, 15, 10, 9, 5, 4, 2, 1, 0},
            {0, 1, 2, 4, 5, 9, 10, 15, 21, 20, 19, 17, 16, 12, 13, 17, 18, 9, 8, 14, 13, 7, 8, 4, 3, 12, 11, 6, 0},
            {0, 6, 11, 12, 3, 4, 8, 7, 13, 14, 8, 9, 18, 17, 13, 12, 16, 17, 19, 20, 21, 15, 10, 9, 5, 4, 2, 1, 0},
            {0, 1, 2, 4, 5, 9, 8, 14, 13, 7, 8, 4, 3, 12, 13, 17, 18, 9, 10, 15, 21, 20, 19, 17, 16, 12, 11, 6, 0},
            {0, 6, 11, 12, 16, 17, 19, 20, 21, 15, 10, 9, 18, 17, 13, 12, 3, 4, 8, 7, 13, 14, 8, 9, 5, 4, 2, 1, 0},
            {0, 1, 2, 4, 3, 12, 13, 17, 18, 9, 8, 14, 13, 7, 8, 4, 5, 9, 10, 15, 21, 20, 19, 17, 16, 12, 11, 6, 0},
            {0, 6, 11, 12, 16, 17, 19, 20, 21, 15, 10, 9, 5, 4, 8, 7, 13, 14, 8, 9, 18, 17, 13, 12, 3, 4, 2, 1, 0},
    };
    // Adjacency matrix: links[a][b] == 1 when nodes a and b may be joined by a line.
    public final int[][] links;
    /**
     * One line per accepted move, so lines.size() stays path.size() - 1 until a reset or a solve
     * clears it.
     */
    public final ArrayList<Line> lines;
    /**
     * Owning stage; supplies textures, depth values and touch registration here, and receives the
     * level pass.
     */
    public final Stage2004 scene;
    public final UnseenButton board;
    /**
     * Sprites that reset detaches and clears along with the lines.
     */
    public final ArrayList<StageSprite> marks;
    /**
     * Start node of every path, and the node whose re-entry triggers the solution check.
     */
    public static final int ZERO_INDEX = 0;

    public DeskDrawer(final Stage2004 scene, final TextureRegion backgroundRegion, final int zIndex) {
        super(0, 0, backgroundRegion, zIndex);
        // Symmetric with a zero diagonal, so tapping the current end node never draws a line. It
        // holds 28 edges and each solution has 29 entries, that is 28 moves; the first solution,
        // for example, crosses each edge exactly once. Node 0 touches only nodes 1 and 6.
        this.links = new int[][]{
                {0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 1, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 1, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0},
        };
        this.scene = scene;
        new PointF(-3, -4);
        scene.getSkin("stage2004/angle.png", 64, 64);
        // Invisible 77 by 77 button at (332, 65), attached to this sprite and registered with the
        // scene as a touch area.
        this.board = new UnseenButton(332, 65, 77, 77, scene.getDepth());
        this.attachChild(this.board);
        scene.registerTouchArea(this.board);
        // One mark texture, deep-copied per node so each sprite gets its own region.
        final TextureRegion markRegion = scene.getSkin("stage2004/mark.png", 64, 64);
        this.nodes = new ArrayList<StageSprite>();
        this.nodes.add(new StageSprite(22, 91, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(139, 91, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(255, 91, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(105, 173, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(255, 173, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(337, 173, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(22, 207, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(181, 250, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(255, 250, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(337, 250, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(412, 250, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(22, 324, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(105, 324, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(181, 324, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(255, 324, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(412, 368, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(105, 407, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(181, 407, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(337, 407, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(181, 484, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(296, 484, markRegion.deepCopy(), scene.getDepth()));
        this.nodes.add(new StageSprite(412, 484, markRegion.deepCopy(), scene.getDepth()));
        // Each node is attached to this sprite and registered as a scene touch area so its taps
        // can be routed to selectNode.
        final Iterator<StageSprite> i = this.nodes.iterator();
        while (i.hasNext()) {
            final StageSprite node = i.next();
            this.attachChild(node);
            scene.registerTouchArea(node);
        }
        this.lines = new ArrayList<Line>();
        this.path = new ArrayList<Integer>();
        this.marks = new ArrayList<StageSprite>();
        // reset needs lines, path and marks to exist, so it runs after they are created.
        this.reset();
    }

    /**
     * Handles a tap on node nodeIndex (0 to 21; other values throw when indexing links). A move
     * counts only if links joins it to the path's last node; otherwise nothing changes. Edges are
     * not checked for reuse, so 0, 1, 0 is accepted move by move; landing back on 0 with 3 entries
     * matches no 29-entry solution, and reset clears it.
     */
    public static void selectNode(final DeskDrawer instance, final int nodeIndex) {
        if (instance.links[instance.path.get(instance.path.size() - 1)][nodeIndex] == 1) {
            SoundsEnum.SUCCESS.play();
            // Segment runs from the centre of the current end node to the centre of the tapped
            // node, with its width passed through StagePosition.applyH.
            final Line line = new Line(instance.nodes.get(instance.path.get(instance.path.size() - 1)).getCenterX(), instance.nodes.get(instance.path.get(instance.path.size() - 1)).getCenterY(), instance.nodes.get(nodeIndex).getCenterX(), instance.nodes.get(nodeIndex).getCenterY(), StagePosition.applyH(10.0f));
            // Standard alpha blending; the colour set next is opaque green.
            line.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            line.setColor(0.0f, 0.45882353f, 0.043137256f, 1.0f);
            line.setZIndex(1);
            instance.attachChild(line);
            // Re-sorts by z index so the new line, at z 1, takes its place in draw order rather
            // than the order it was attached in.
            instance.sortChildren();
            instance.lines.add(line);
            instance.path.add(nodeIndex);
            // Reached nodes stay visible, marking the route drawn so far.
            instance.nodes.get(nodeIndex).setVisible(true);
            // The last entry is nodeIndex, so this fires whenever the move lands on node 0.
            if (instance.path.get(instance.path.size() - 1) == ZERO_INDEX) {
                for (int i = 0; i < instance.paths.length; i++) {
                    // Only a solution of the same length can match; since all solutions have 29
                    // entries, any earlier return to 0 falls through to reset.
                    if (instance.paths[i].length == instance.path.size()) {
                        int j;
                        for (j = 0; j < instance.path.size(); j++) {
                            // path.get(j) is an Integer compared with an int, so it unboxes and
                            // compares values, not references.
                            if (instance.path.get(j) != instance.paths[i][j]) {
                                break;
                            }
                        }
                        // j reaches the end only if no entry differed.
                        if (j == instance.path.size()) {
                            // On a match the scene is locked and the level passed, then this
                            // drawer is hidden and its lines and node sprites removed or hidden;
                            // path keeps the solved sequence.
                            instance.scene.locked = true;
                            instance.scene.passLevel();
                            instance.hide();
                            final Iterator<Line> p = instance.lines.iterator();
                            while (p.hasNext()) {
                                p.next().detachSelf();
                            }
                            instance.lines.clear();
                            final Iterator<StageSprite> n = instance.nodes.iterator();
                            while (n.hasNext()) {
                                n.next().setVisible(false);
                            }
                            return;
                        }
                    }
                }
                // Reached when the path closed at 0 without matching any solution.
                instance.reset();
            }
        }
    }

    /**
     * Returns the puzzle to its start: removes lines and marks, sets path to [0] and shows only
     * node 0. The constructor calls it, and so does selectNode after a closed path that fails.
     */
    public final void reset() {
        final Iterator<Line> i = this.lines.iterator();
        while (i.hasNext()) {
            i.next().detachSelf();
        }
        this.lines.clear();
        final Iterator<StageSprite> j = this.marks.iterator();
        while (j.hasNext()) {
            j.next().detachSelf();
        }
        this.marks.clear();
        this.path.clear();
        // Seeds the start node so selectNode always has a last entry to read.
        this.path.add(ZERO_INDEX);
        final Iterator<StageSprite> k = this.nodes.iterator();
        while (k.hasNext()) {
            k.next().setVisible(false);
        }
        this.nodes.get(ZERO_INDEX).setVisible(true);
    }
}
