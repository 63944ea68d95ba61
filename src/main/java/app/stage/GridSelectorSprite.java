/*
 * A 480 by 600 panel sprite that carries two sets of highlight overlays made from one texture: a
 * twelve-cell grid of 3 columns by 4 rows and a three-cell row below it, plus a touch rectangle
 * for confirming. All overlays are attached as children, so they move with the panel. selectCell
 * shows the chosen row cell and hides the other row cells, and reset hides every grid cell and
 * selects the first row cell again, the same state the constructor leaves.
 */
package app.stage;

import app.text.DraggableSprite;
import app.text.TouchRect;
import java.util.ArrayList;
import java.util.Iterator;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public final class GridSelectorSprite extends DraggableSprite {

	/**
	 * Columns at X 107, 190 and 272, rows at Y 66, 148, 231 and 315; the 103 by 102 cells are
	 * larger than the step of about 82 units, so neighbouring cells overlap.
	 */
	public final ArrayList gridCells;
	/**
	 * Three overlays at Y 396 on the grid's columns, used as a single choice.
	 */
	public final ArrayList rowCells;
	public final TouchRect confirmButton;
	public final ItemCodeStage owner;

	public GridSelectorSprite(ItemCodeStage owner, TextureRegion pRegion, int pIndex) {
		super(0, 0, 480, 600, pRegion, pIndex);
		this.owner = owner;
		// The first cell uses this region and each later cell a deepCopy of it, so every sprite
		// has its own region object.
		TextureRegion selected = owner.loadRegion(128, 128, "stage" + owner.levelName + "/selected.png");
		gridCells = new ArrayList();
		int cellWidth = 103;
		int cellHeight = 102;
		DraggableSprite cellA = new DraggableSprite(107, 66, cellWidth, cellHeight, selected, owner.nextZIndex());
		gridCells.add(cellA);
		DraggableSprite cellB = new DraggableSprite(190, 66, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellB);
		DraggableSprite cellC = new DraggableSprite(272, 66, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellC);
		DraggableSprite cellD = new DraggableSprite(107, 148, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellD);
		DraggableSprite cellE = new DraggableSprite(190, 148, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellE);
		DraggableSprite cellF = new DraggableSprite(272, 148, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellF);
		DraggableSprite cellG = new DraggableSprite(107, 231, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellG);
		DraggableSprite cellH = new DraggableSprite(190, 231, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellH);
		DraggableSprite cellI = new DraggableSprite(272, 231, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellI);
		DraggableSprite cellJ = new DraggableSprite(107, 315, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellJ);
		DraggableSprite cellK = new DraggableSprite(190, 315, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellK);
		DraggableSprite cellL = new DraggableSprite(272, 315, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		gridCells.add(cellL);
		rowCells = new ArrayList();

		DraggableSprite rowA = new DraggableSprite(107, 396, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		rowCells.add(rowA);
		DraggableSprite rowB = new DraggableSprite(190, 396, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		rowCells.add(rowB);
		DraggableSprite rowC = new DraggableSprite(272, 396, cellWidth, cellHeight, selected.deepCopy(), owner.nextZIndex());
		rowCells.add(rowC);
		DraggableSprite rowSprite;
		// The loop's update clause hides each cell after it is attached, so every grid and row
		// cell starts hidden.
		for (Iterator iterator = gridCells.iterator(); iterator.hasNext(); rowSprite.setVisible(false)) {
			rowSprite = (DraggableSprite) iterator.next();
			attachChild(rowSprite);
		}

		for (Iterator iterator1 = rowCells.iterator(); iterator1.hasNext(); rowSprite.setVisible(false)) {
			rowSprite = (DraggableSprite) iterator1.next();
			attachChild(rowSprite);
		}

		// Showing the first row cell makes it the starting choice.
		rowSprite = (DraggableSprite) rowCells.get(0);
		rowSprite.setVisible(true);
		// The confirm area sits below the row, over the middle column.
		confirmButton = new TouchRect(191, 492, 103, 97, owner.nextZIndex());
		attachChild(confirmButton);
	}

	public final void selectCell(DraggableSprite pCell) {
		Iterator iterator = rowCells.iterator();
		while (iterator.hasNext()) {
			DraggableSprite cell = (DraggableSprite) iterator.next();
			// Matching uses equals, so passing a sprite that is not in rowCells leaves every row
			// cell hidden.
			if (pCell.equals(cell)) {
				pCell.setVisible(true);
			} else {
				cell.setVisible(false);
			}
		}
	}

	@Override
	public final void reset() {
		Iterator cellsA = gridCells.iterator();
		DraggableSprite cell;
		while (cellsA.hasNext()) {
			cell = (DraggableSprite) cellsA.next();
			cell.setVisible(false);
		}

		cell = (DraggableSprite) rowCells.get(0);
		selectCell(cell);
	}
}
