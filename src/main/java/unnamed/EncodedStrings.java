/*
 * Holds named String values, each produced at load time by passing two byte arrays to
 * StringDecoder.decode and kept in an implicitly public static final field. Three values sit on
 * the outer interface. Groups A through G each hold one value plus a nested interface of further
 * values, and GroupH holds three values directly. Because each value comes from a method call
 * rather than a literal, none is a compile-time constant. Reading one triggers initialization of
 * the interface that declares it, and the decode calls there run once, in textual order.
 */
package unnamed;

/**
 * Classes that implement this interface can use Text1 to Text3 by simple name; values in the
 * groups still need the group prefix, for example GroupD.GroupDEntries.Text4.
 */
public interface EncodedStrings {
	/**
	 * If decode throws here, initialization of EncodedStrings fails with
	 * ExceptionInInitializerError. Every later access to the interface then fails with
	 * NoClassDefFoundError, so the failure surfaces at the first read of any of its fields.
	 */
	String Text1 = StringDecoder.decode(
			new byte[]
			{}, new byte[]
			{}
		);

	/**
	 * Since these fields are not constant expressions, they cannot serve as switch case labels or
	 * annotation element values, and compilers read them at run time instead of inlining them.
	 */
	String Text2 = StringDecoder.decode(
			new byte[]
			{}, new byte[]
			{}
		);

	String Text3 = StringDecoder.decode(
			new byte[]
			{}, new byte[]
			{}
		);

	/**
	 * Nested interfaces are initialized separately from the outer one: reading GroupA.Text1 runs
	 * only GroupA's decode call, not those of EncodedStrings or GroupAEntries.
	 */
	interface GroupA {
		/**
		 * This Text1 hides the outer EncodedStrings.Text1 inside GroupA, so code within GroupA
		 * that writes Text1 gets this value, not the top-level one.
		 */
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		/**
		 * Both fields here are decoded together when GroupAEntries is first used; Text1 here is a
		 * separate field from GroupA.Text1 despite the shared name.
		 */
		interface GroupAEntries {
			String Text1 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text2 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

		}

	}

	interface GroupB {
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		interface GroupBEntries {
			String Text1 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text2 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text3 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

		}

	}

	interface GroupC {
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		/**
		 * The nested name here is GroupCSubEntries rather than the GroupXEntries form used by the
		 * other groups, so references must use it as written.
		 */
		interface GroupCSubEntries {
			String Text1 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text2 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text3 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

		}

	}

	interface GroupD {
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		/**
		 * All eight decode calls in GroupDEntries run the first time any one of its fields is
		 * read, even when only one value is needed.
		 */
		interface GroupDEntries {
			String Text1 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text2 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text3 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text4 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text5 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text6 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text7 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text8 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

		}

	}

	interface GroupE {
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		/**
		 * GroupEEntries holds a single value, so its first use runs exactly one decode call.
		 */
		interface GroupEEntries {
			String Text1 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

		}

	}

	interface GroupF {
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		/**
		 * With fifty-four fields, GroupFEntries runs fifty-four decode calls at its first use, the
		 * largest single initialization here. A decode that throws for any one of them leaves the
		 * whole nested interface unusable.
		 */
		interface GroupFEntries {
			String Text1 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text2 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text3 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text4 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text5 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text6 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text7 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text8 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text9 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text10 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text11 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text12 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text13 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text14 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text15 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text16 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text17 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text18 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text19 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text20 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text21 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text22 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text23 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text24 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text25 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text26 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text27 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text28 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text29 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text30 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text31 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text32 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text33 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text34 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text35 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text36 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text37 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text38 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text39 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text40 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text41 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text42 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text43 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text44 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text45 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text46 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text47 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text48 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text49 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text50 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text51 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text52 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text53 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text54 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

		}

	}

	interface GroupG {
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		/**
		 * Four values, decoded in order from Text1 to Text4 at the first use of GroupGEntries.
		 */
		interface GroupGEntries {
			String Text1 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text2 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text3 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

			String Text4 = StringDecoder.decode(
					new byte[]
					{}, new byte[]
					{}
				);

		}

	}

	/**
	 * GroupH has no nested interface; its three values are decoded together when GroupH is first
	 * used, in the order Text1, Text2, Text3.
	 */
	interface GroupH {
		String Text1 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		String Text2 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

		String Text3 = StringDecoder.decode(
				new byte[]
				{}, new byte[]
				{}
			);

	}

}
