/*
 * Indexes items by the position they report, in a region quadtree. insert ignores items whose
 * position lies outside the root bounds and otherwise descends to a leaf. A leaf that grows past
 * 50 items splits into four quadrants and redistributes them, down to depth 40. query visits only
 * nodes whose bounds intersect the area and collects the matching items into a new list.
 */
package app.spatial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.geometry.Bounds;
import app.geometry.Point;

public class QuadTree {

	public interface Item {
		Point getPosition2();
	}

	/**
	 * Past this depth a leaf no longer splits, so many items at one point end up in a single leaf
	 * of unbounded size.
	 */
	private static final int MAX_DEPTH = 40;
	private static final int MAX_ITEMS_PER_NODE = 50;

	private final Bounds bounds;
	private final int depth;
	/**
	 * Null while this node is a leaf; once split, items stays null and all items live in the
	 * children.
	 */
	private List<QuadTree> children = null;
	private List<Item> items;

	public QuadTree(Bounds bounds) {
		this(bounds, 0);
	}

	public QuadTree(double minX, double maxX, double minY, double maxY) {
		this(new Bounds(minX, maxX, minY, maxY));
	}

	private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
		this(new Bounds(minX, maxX, minY, maxY), depth);
	}

	private QuadTree(Bounds bounds, int depth) {
		this.bounds = bounds;
		this.depth = depth;
	}

	private void insertAt(double x, double y, Item item) {
		List kids = children;
		if (kids != null) {
			// Children are ordered: lower-left, lower-right, upper-left, upper-right
			if (y < bounds.midY) {
				if (x < bounds.midX) {
					((QuadTree) kids.get(0)).insertAt(x, y, item);
				} else {
					((QuadTree) kids.get(1)).insertAt(x, y, item);
				}
			} else {
				if (x < bounds.midX) {
					((QuadTree) kids.get(2)).insertAt(x, y, item);
				} else {
					((QuadTree) kids.get(3)).insertAt(x, y, item);
				}
			}
		} else {
			if (items == null) {
				items = new ArrayList();
			}
			items.add(item);

			// The 51st item added to a leaf below depth 40 triggers the split.
			if (items.size() > MAX_ITEMS_PER_NODE && depth < MAX_DEPTH) {
				split();
			}
		}
	}

	private void collectIn(Bounds area, Collection output) {
		if (!bounds.intersects(area)) {
			return;
		}

		if (children != null) {
			for (QuadTree child : children) {
				child.collectIn(area, output);
			}
		} else if (items != null) {
			// When the area fully covers a leaf, all of its items are added without testing each
			// position.
			if (area.containsBounds(bounds)) {
				output.addAll(items);
				return;
			}

			for (Item item : items) {
				if (area.containsPoint(item.getPosition2())) {
					output.add(item);
				}
			}
		}
	}

	// Divides this node into four quadrants and moves its items into them
	private void split() {
		children = new ArrayList(4);
		children.add(new QuadTree(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
		children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
		children.add(new QuadTree(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
		children.add(new QuadTree(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

		final List<Item> old = items;
		items = null;
		// Positions are read again here, so each moved item is filed by where it reports being at
		// the time of the split.
		for (Item item : old) {
			insertAt(item.getPosition2().x, item.getPosition2().y, item);
		}
	}

	public void insert(Item item) {
		final Point position = item.getPosition2();
		if (bounds.contains(position.x, position.y)) {
			insertAt(position.x, position.y, item);
		}
	}

	/**
	 * Keeps this node's bounds, and the tree becomes an empty leaf again.
	 */
	public void clear() {
		children = null;
		if (items != null) {
			items.clear();
		}
	}

	public Collection query(Bounds area) {
		final Collection out = new ArrayList();
		collectIn(area, out);
		return out;
	}
}
