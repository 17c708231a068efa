/*
 * Models a nested catalog as plain mutable beans: a Catalog holds two lists of Volume, each Volume
 * holds a list of Section, and each Section holds a list of Measurements plus string labels.
 * Equality and hashing are value-based and go deep, because every list comparison and list hash
 * delegates through ArrayList or List to the element type's own equals and hashCode, down to
 * Measurements. Setters store the references they are given, so a list a caller keeps and later
 * mutates changes the owner's equality, hash and text form. No call order is required; every field
 * starts at null or zero, and null lists are handled by equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Every accessor times itself and prints the elapsed time once it passes a fixed threshold.
public class Catalog {
	public static final int SIZE_PAIR = 2;
	public static final int SIZE_FIVE = 5;
	/**
	 * May be null; equals treats null as equal only to null, and hashCode gives it the fixed
	 * contribution 43.
	 */
	private ArrayList<Volume> primaryItems;
	/**
	 * Compared and hashed before primaryItems, so a mismatch here returns from equals without
	 * walking the primary list.
	 */
	private ArrayList<Volume> secondaryItems;

	/**
	 * Reads both lists through the getters rather than the fields, so a subclass that overrides
	 * those getters changes what is compared. Steps: identity, type, canEqual, then secondary
	 * list, then primary list; the first failing step returns false.
	 */
	@Override
	public boolean equals(Object o) {
		long start = System.currentTimeMillis();
		// Identity shortcut: an object always equals itself, without reading any list.
		if (o == this) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return true;
		} else if (!(o instanceof Catalog)) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return false;
		} else {
			Catalog other = (Catalog) o;
			// Asks the other object whether it accepts this one, so a subclass that narrows
			// canEqual makes equality fail in both directions and keeps equals symmetric.
			if (!other.canEqual(this)) {
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1711959455912L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return false;
			} else {
				ArrayList<Volume> thisItems = this.getSecondaryItems();
				ArrayList<Volume> otherItems = other.getSecondaryItems();
				// Null-safe comparison: null matches only null; otherwise ArrayList.equals checks
				// size and then each pair in order with Volume.equals, so the same volumes in a
				// different order are not equal.
				if (!(thisItems == null ? otherItems == null : thisItems.equals(otherItems))) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else {
					thisItems = this.getPrimaryItems();
					otherItems = other.getPrimaryItems();
					if (!(thisItems == null ? otherItems == null : thisItems.equals(otherItems))) {
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1711959455912L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}

						return false;
					} else {
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1711959455912L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}

						return true;
					}
				}
			}
		}
	}

	/**
	 * Hashes the same two lists in the same order as equals compares them, so equal catalogs get
	 * equal hashes. Example with both lists null: 59 + 43 = 102, then 102 * 59 + 43 = 6061. Int
	 * arithmetic wraps on overflow without error.
	 */
	@Override
	public int hashCode() {
		long start = System.currentTimeMillis();
		ArrayList<Volume> items = this.getSecondaryItems();
		int result = 59 + (items == null ? 43 : items.hashCode());
		items = this.getPrimaryItems();
		result = result * 59 + (items == null ? 43 : items.hashCode());
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1711959455912L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	/**
	 * Stores the given list itself; if this catalog sits in a hash-based collection, replacing or
	 * mutating the list changes its hash and can make it unfindable there.
	 */
	public void setPrimaryItems(ArrayList<Volume> items) {
		long start = System.currentTimeMillis();
		this.primaryItems = items;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1711959455912L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	/**
	 * Returns the stored list, not a copy, so changes made through it are seen by equals, hashCode
	 * and toString.
	 */
	public ArrayList<Volume> getSecondaryItems() {
		long start = System.currentTimeMillis();
		ArrayList<Volume> items = this.secondaryItems;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1711959455912L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return items;
	}

	public void setSecondaryItems(ArrayList<Volume> items) {
		long start = System.currentTimeMillis();
		this.secondaryItems = items;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1711959455912L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	public ArrayList<Volume> getPrimaryItems() {
		long start = System.currentTimeMillis();
		ArrayList<Volume> items = this.primaryItems;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1711959455912L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return items;
	}

	/**
	 * True for any Catalog, including subclasses, and false for null since instanceof rejects
	 * null.
	 */
	public boolean canEqual(Object other) {
		long start = System.currentTimeMillis();
		boolean result = other instanceof Catalog;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1711959455912L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	/**
	 * Joins decoded text fragments around the two lists; each list renders through
	 * ArrayList.toString, which calls Volume.toString and so recurses down to Measurements. A null
	 * list prints as "null".
	 */
	@Override
	public String toString() {
		long start = System.currentTimeMillis();
		String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSecondaryItems() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPrimaryItems() + StringDecoder.decode(new byte[]{}, new byte[]{});
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1711959455912L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return text;
	}

	/**
	 * Holds four primitive values and is not final, so equals goes through canEqual to stay
	 * symmetric with subclasses.
	 */
	public static class Measurements {
		private int width;
		private int height;
		private double ratio;
		private int depth;

		/**
		 * Compares depth, width, ratio and height in that order and returns false at the first
		 * difference.
		 */
		@Override
		public boolean equals(Object o) {
			long start = System.currentTimeMillis();
			if (o == this) {
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1711959455912L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return true;
			} else if (!(o instanceof Measurements)) {
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1711959455912L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return false;
			} else {
				Measurements other = (Measurements) o;
				// Same symmetry guard as in Catalog: a subclass that narrows canEqual refuses
				// equality both ways.
				if (!other.canEqual(this)) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else if (this.getDepth() != other.getDepth()) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else if (this.getWidth() != other.getWidth()) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else if (Double.compare(this.getRatio(), other.getRatio()) != 0) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else if (this.getHeight() != other.getHeight()) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return true;
				}
			}
		}

		/**
		 * Mixes the four fields in the same order equals checks them. Example with all fields
		 * zero: 59, then 59 * 59 = 3481, then 3481 * 59 + 0 = 205379 (0.0 has all-zero bits), then
		 * 205379 * 59 = 12117361.
		 */
		@Override
		public int hashCode() {
			long start = System.currentTimeMillis();
			int result = 59 + this.getDepth();
			result = result * 59 + this.getWidth();
			long ratioBits = Double.doubleToLongBits(this.getRatio());
			// Because >>> binds tighter than ^, this folds the high 32 bits of the ratio's bit
			// pattern into the low 32 before the int cast, the same folding Double.hashCode uses,
			// so both halves affect the hash.
			result = result * 59 + (int) (ratioBits ^ ratioBits >>> 32);
			result = result * 59 + this.getHeight();
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return result;
		}

		/**
		 * Field is a double with default 0.0 until setRatio is called.
		 */
		public double getRatio() {
			long start = System.currentTimeMillis();
			double value = this.ratio;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		public int getDepth() {
			long start = System.currentTimeMillis();
			int value = this.depth;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		/**
		 * Changing depth after the object is put in a hashed collection changes its hash there.
		 */
		public void setDepth(int depth) {
			long start = System.currentTimeMillis();
			this.depth = depth;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * Any double is stored, NaN and infinities included; equals and hashCode handle NaN
		 * consistently through Double.compare and doubleToLongBits.
		 */
		public void setRatio(double ratio) {
			long start = System.currentTimeMillis();
			this.ratio = ratio;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		public int getWidth() {
			long start = System.currentTimeMillis();
			int value = this.width;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		public int getHeight() {
			long start = System.currentTimeMillis();
			int value = this.height;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		public void setHeight(int height) {
			long start = System.currentTimeMillis();
			this.height = height;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * True for any Measurements or subclass instance; false for null.
		 */
		public boolean canEqual(Object other) {
			long start = System.currentTimeMillis();
			boolean result = other instanceof Measurements;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return result;
		}

		public void setWidth(int width) {
			long start = System.currentTimeMillis();
			this.width = width;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * Prints depth, width, ratio and height in the same order equals compares them, between
		 * decoded fragments; the ratio uses Java's default double formatting.
		 */
		@Override
		public String toString() {
			long start = System.currentTimeMillis();
			String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDepth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRatio() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHeight() + StringDecoder.decode(new byte[]{}, new byte[]{});
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return text;
		}
	}

	/**
	 * Final, so no subclass can exist and equals needs only the instanceof test, with no canEqual
	 * step.
	 */
	public static final class Section {
		/**
		 * Any List implementation is accepted; equality uses the List contract, so an ArrayList
		 * and another List with the same strings in the same order are equal.
		 */
		private List<String> labels;
		private int weight;
		private ArrayList<Measurements> measurements;
		private int rank;
		private int level;

		/**
		 * Rank takes part in equals and hashCode, so changing it alters both.
		 */
		public void setRank(int rank) {
			long start = System.currentTimeMillis();
			this.rank = rank;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * The three int fields are checked before the two lists, so a difference in level, weight
		 * or rank returns false without walking any list.
		 */
		@Override
		public boolean equals(Object o) {
			long start = System.currentTimeMillis();
			if (o == this) {
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1711959455911L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return true;
			} else if (!(o instanceof Section)) {
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1711959455911L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return false;
			} else {
				Section other = (Section) o;
				if (this.getLevel() != other.getLevel()) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455911L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else if (this.getWeight() != other.getWeight()) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455911L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else if (this.getRank() != other.getRank()) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455911L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else {
					ArrayList<Measurements> thisMeasurements = this.getMeasurements();
					ArrayList<Measurements> otherMeasurements = other.getMeasurements();
					// Null-safe: null matches only null; otherwise elements are compared pairwise
					// in order with Measurements.equals.
					if (!(thisMeasurements == null ? otherMeasurements == null : thisMeasurements.equals(otherMeasurements))) {
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1711959455911L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}

						return false;
					} else {
						List<String> thisLabels = this.getLabels();
						List<String> otherLabels = other.getLabels();
						// Labels compared last with List.equals, which checks strings in order and
						// is case-sensitive.
						if (!(thisLabels == null ? otherLabels == null : thisLabels.equals(otherLabels))) {
							long elapsed = System.currentTimeMillis() - start;
							if (elapsed > 1711959455911L) {
								System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}

							return false;
						} else {
							long elapsed = System.currentTimeMillis() - start;
							if (elapsed > 1711959455911L) {
								System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}

							return true;
						}
					}
				}
			}
		}

		/**
		 * Hashes fields in the same order equals compares them. Example with all ints zero and
		 * both lists null: 59, 3481, 205379, then 205379 * 59 + 43 = 12117404, then 12117404 * 59
		 * + 43 = 714926879.
		 */
		@Override
		public int hashCode() {
			long start = System.currentTimeMillis();
			int result = 59 + this.getLevel();
			result = result * 59 + this.getWeight();
			result = result * 59 + this.getRank();
			ArrayList<Measurements> measurementList = this.getMeasurements();
			result = result * 59 + (measurementList == null ? 43 : measurementList.hashCode());
			List<String> labelList = this.getLabels();
			result = result * 59 + (labelList == null ? 43 : labelList.hashCode());
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return result;
		}

		public int getRank() {
			long start = System.currentTimeMillis();
			int value = this.rank;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		/**
		 * Returns the stored list itself, so callers can change labels that count in equals and
		 * hashCode.
		 */
		public List<String> getLabels() {
			long start = System.currentTimeMillis();
			List<String> value = this.labels;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		public void setLevel(int level) {
			long start = System.currentTimeMillis();
			this.level = level;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		public int getWeight() {
			long start = System.currentTimeMillis();
			int value = this.weight;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		public void setWeight(int weight) {
			long start = System.currentTimeMillis();
			this.weight = weight;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * Returns the live list; edits to it affect this section's equality and hash.
		 */
		public ArrayList<Measurements> getMeasurements() {
			long start = System.currentTimeMillis();
			ArrayList<Measurements> value = this.measurements;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		/**
		 * The list is kept by reference; a Volume holding this section also sees the change in its
		 * own equals and hashCode.
		 */
		public void setMeasurements(ArrayList<Measurements> measurements) {
			long start = System.currentTimeMillis();
			this.measurements = measurements;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		public int getLevel() {
			long start = System.currentTimeMillis();
			int value = this.level;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		/**
		 * Null is accepted and treated as its own value by equals, hashCode and toString.
		 */
		public void setLabels(List<String> labels) {
			long start = System.currentTimeMillis();
			this.labels = labels;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * Renders level, weight, rank, the measurement list and the labels between decoded
		 * fragments; the measurement list nests each Measurements.toString.
		 */
		@Override
		public String toString() {
			long start = System.currentTimeMillis();
			String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRank() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMeasurements() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabels() + StringDecoder.decode(new byte[]{}, new byte[]{});
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455911L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return text;
		}
	}

	/**
	 * Final, so like Section it compares with instanceof alone. Its sections list links it to the
	 * Section and Measurements level below.
	 */
	public static final class Volume {
		private String name;
		private String code;
		private int size;
		private ArrayList<Section> sections;

		/**
		 * Checks size, then sections, then name, then code, returning false at the first
		 * difference.
		 */
		@Override
		public boolean equals(Object o) {
			long start = System.currentTimeMillis();
			if (o == this) {
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1711959455912L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return true;
			} else if (!(o instanceof Volume)) {
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1711959455912L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				return false;
			} else {
				Volume volume = (Volume) o;
				// The int size is compared first, so a size mismatch returns without touching the
				// section tree.
				if (this.getSize() != volume.getSize()) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1711959455912L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return false;
				} else {
					ArrayList<Section> thisSections = this.getSections();
					ArrayList<Section> otherSections = volume.getSections();
					// Comparing the sections walks each Section's equals and, through it, every
					// Measurements, so the cost grows with the whole nested tree.
					if (!(thisSections == null ? otherSections == null : thisSections.equals(otherSections))) {
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1711959455912L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}

						return false;
					} else {
						String thisText = this.getName();
						String otherText = volume.getName();
						// Names are compared with String.equals: case-sensitive, and null matches
						// only null.
						if (!(thisText == null ? otherText == null : thisText.equals(otherText))) {
							long elapsed = System.currentTimeMillis() - start;
							if (elapsed > 1711959455912L) {
								System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}

							return false;
						} else {
							thisText = this.getCode();
							otherText = volume.getCode();
							// Code is compared the same way as name and is the last check before
							// returning true.
							if (!(thisText == null ? otherText == null : thisText.equals(otherText))) {
								long elapsed = System.currentTimeMillis() - start;
								if (elapsed > 1711959455912L) {
									System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
								}

								return false;
							} else {
								long elapsed = System.currentTimeMillis() - start;
								if (elapsed > 1711959455912L) {
									System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
								}

								return true;
							}
						}
					}
				}
			}
		}

		/**
		 * Follows the order of equals so equal volumes hash alike. Example with size 0 and
		 * everything null: 59, then 59 * 59 + 43 = 3524, then 3524 * 59 + 43 = 207959, then 207959
		 * * 59 + 43 = 12269624.
		 */
		@Override
		public int hashCode() {
			long start = System.currentTimeMillis();
			int result = 59 + this.getSize();
			ArrayList<Section> sectionList = this.getSections();
			result = result * 59 + (sectionList == null ? 43 : sectionList.hashCode());
			String text = this.getName();
			result = result * 59 + (text == null ? 43 : text.hashCode());
			text = this.getCode();
			result = result * 59 + (text == null ? 43 : text.hashCode());
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return result;
		}

		/**
		 * Stores the list reference; later changes to it change this volume's equality and hash.
		 */
		public void setSections(ArrayList<Section> sections) {
			long start = System.currentTimeMillis();
			this.sections = sections;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		public int getSize() {
			long start = System.currentTimeMillis();
			int value = this.size;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		/**
		 * Size is the first field equals compares and the first one hashed.
		 */
		public void setSize(int size) {
			long start = System.currentTimeMillis();
			this.size = size;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		public String getCode() {
			long start = System.currentTimeMillis();
			String value = this.code;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		public String getName() {
			long start = System.currentTimeMillis();
			String value = this.name;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		/**
		 * Null is allowed and hashes to the fixed 43.
		 */
		public void setCode(String code) {
			long start = System.currentTimeMillis();
			this.code = code;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * Returns the stored list itself, not a copy.
		 */
		public ArrayList<Section> getSections() {
			long start = System.currentTimeMillis();
			ArrayList<Section> value = this.sections;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return value;
		}

		/**
		 * Null is allowed; equals treats two null names as matching.
		 */
		public void setName(String name) {
			long start = System.currentTimeMillis();
			this.name = name;
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

		}

		/**
		 * Renders sections, name, size and code between decoded fragments; the section list
		 * recurses into Section.toString, so output grows with the nested tree.
		 */
		@Override
		public String toString() {
			long start = System.currentTimeMillis();
			String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSections() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{});
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1711959455912L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return text;
		}
	}

}
