/*
 * Supplies string fields whose values come from StringDecoder.decode, arranged as one field on the
 * outer interface plus ten nested groups named ConstantStringsA to ConstantStringsJ, alongside a
 * group of seven int codes. Every string field is set by a decode call on two byte arrays, so none
 * of them is a compile-time constant and callers read each one from its interface at run time
 * instead of holding a copy. Each nested interface is initialised on its own: the first read of
 * any one of its string fields runs the decode calls for all of that group's fields, top to
 * bottom, exactly once, under the JVM's per-class initialisation lock. The int codes in StateCodes
 * work the other way, as constants that the compiler copies into each place that uses them.
 */
package unnamed;

/*
 * Constant strings, decoded when each interface is initialised.
 */
public interface EncryptedStrings {
	/**
	 * This is the only field on the outer interface itself. Reading it initialises
	 * EncryptedStrings but none of the nested groups, and reading a field of a nested group does
	 * not initialise EncryptedStrings, because nested interfaces are separate classes for
	 * initialisation. So this decode runs on the first read of this field, or on an explicit
	 * initialisation through reflection, and never as a side effect of using a group.
	 */
	public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});

	/**
	 * This group holds four fields, value0 to value3. Reading any one of them runs all four decode
	 * calls, so a group's cost is paid as a whole. Moving a field into another group changes which
	 * decode calls run together and when.
	 */
	interface ConstantStringsA {
		/**
		 * Fields are set in the order written. If decode throws here, initialisation of this group
		 * fails with ExceptionInInitializerError and value1 to value3 are never set. After that,
		 * every later access to the group throws NoClassDefFoundError and the decode is not
		 * retried.
		 */
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * Holds seven int codes, 0 through 6, each named after its own value. The shuffled declaration
	 * order carries no meaning, because each field is set from a literal and none depends on
	 * another. Because they are compile-time constants, reading one never initialises this
	 * interface.
	 */
	interface StateCodes {
		/**
		 * Callers that were compiled against these codes hold the numbers themselves. Changing a
		 * value here has no effect on those classes until they are recompiled, unlike the decoded
		 * strings in the other groups.
		 */
		public static final int code4=4;
		public static final int code1=1;
		public static final int code5=5;
		public static final int code3=3;
		public static final int code2=2;
		/**
		 * code0 is the only code equal to zero. It is therefore the one an int field or array slot
		 * matches before anything is assigned to it, since Java starts such ints at 0.
		 */
		public static final int code0=0;
		/**
		 * code6 is the largest code. A table indexed directly by these codes needs seven slots,
		 * indices 0 to 6, with no gaps because every value in between is declared.
		 */
		public static final int code6=6;
	}
	/**
	 * This group holds eight fields, value0 to value7. The names value0, value1 and so on appear
	 * in the outer interface and in several groups, so they must be qualified with the group name
	 * when used.
	 */
	interface ConstantStringsB {
		/**
		 * A class that implements this group can use value0 without qualification, but
		 * implementing the interface does not run these decode calls. They run on the first real
		 * read of a field.
		 */
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value4=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value5=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value6=StringDecoder.decode(new byte[]{},new byte[]{});
		/**
		 * While this group is being initialised, other threads that read it wait until it
		 * finishes. The same thread re-entering the group part-way, for example from inside
		 * decode, would instead see fields not yet set as null.
		 */
		public static final String value7=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group has three fields, value0 to value2. It has the fewest fields, so its first read
	 * runs the fewest decode calls of any group.
	 */
	interface ConstantStringsC {
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group holds five fields, value0 to value4.
	 */
	interface ConstantStringsD {
		/**
		 * A class that implements both this group and another group sharing a name such as value0
		 * compiles until it uses that simple name. At that point the reference is ambiguous and
		 * must be written with the group name.
		 */
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value4=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group holds four fields, value0 to value3, the same count as ConstantStringsA and
	 * ConstantStringsF. It is still initialised separately from both.
	 */
	interface ConstantStringsE {
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group holds four fields, value0 to value3. Reading ConstantStringsF.value2 runs the
	 * decode calls for value0 to value3 of this group only.
	 */
	interface ConstantStringsF {
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group holds sixteen fields, value0 to value15. The first read of any of them, even
	 * value15, runs all sixteen decode calls in order before that read returns.
	 */
	interface ConstantStringsG {
		/**
		 * Each field's value is whatever decode returns for its own pair of arrays, fixed once the
		 * group is initialised. Nothing here reassigns a field, and being final, none can be
		 * reassigned.
		 */
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value4=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value5=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value6=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value7=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value8=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value9=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value10=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value11=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value12=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value13=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value14=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value15=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group is the largest, with 140 fields, value0 to value139. The first read of any one of
	 * them runs all 140 decode calls before returning, so the first use of this group costs the
	 * most of any group.
	 */
	interface ConstantStringsH {
		/**
		 * A failure in any one of the 140 decode calls leaves the whole group unusable, not just
		 * the failing field. For example, an exception at value70 means even value0, which was
		 * already set, can no longer be read.
		 */
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value4=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value5=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value6=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value7=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value8=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value9=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value10=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value11=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value12=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value13=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value14=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value15=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value16=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value17=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value18=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value19=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value20=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value21=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value22=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value23=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value24=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value25=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value26=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value27=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value28=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value29=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value30=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value31=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value32=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value33=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value34=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value35=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value36=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value37=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value38=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value39=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value40=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value41=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value42=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value43=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value44=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value45=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value46=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value47=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value48=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value49=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value50=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value51=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value52=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value53=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value54=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value55=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value56=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value57=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value58=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value59=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value60=StringDecoder.decode(new byte[]{},new byte[]{});
		/**
		 * The names continue with no gaps. The value61 here is the 62nd field of the group,
		 * counting from value0.
		 */
		public static final String value61=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value62=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value63=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value64=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value65=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value66=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value67=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value68=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value69=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value70=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value71=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value72=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value73=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value74=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value75=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value76=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value77=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value78=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value79=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value80=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value81=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value82=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value83=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value84=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value85=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value86=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value87=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value88=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value89=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value90=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value91=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value92=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value93=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value94=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value95=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value96=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value97=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value98=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value99=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value100=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value101=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value102=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value103=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value104=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value105=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value106=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value107=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value108=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value109=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value110=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value111=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value112=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value113=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value114=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value115=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value116=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value117=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value118=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value119=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value120=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value121=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value122=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value123=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value124=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value125=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value126=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value127=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value128=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value129=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value130=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value131=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value132=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value133=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value134=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value135=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value136=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value137=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value138=StringDecoder.decode(new byte[]{},new byte[]{});
		/**
		 * value139 is the last field and the highest index in this group, so a field appended here
		 * would be value140. Its decode would run after all the others.
		 */
		public static final String value139=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group holds twenty-seven fields, value0 to value26. Its initialisation is independent
	 * of every other group, so it can succeed even when another group has failed to initialise.
	 */
	interface ConstantStringsI {
		/**
		 * As in every group, the decode for value0 runs first. Its result is visible to any thread
		 * once the group has finished initialising, because the JVM's initialisation lock orders
		 * these writes before any read.
		 */
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value4=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value5=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value6=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value7=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value8=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value9=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value10=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value11=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value12=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value13=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value14=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value15=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value16=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value17=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value18=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value19=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value20=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value21=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value22=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value23=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value24=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value25=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value26=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
	/**
	 * This group holds twenty-five fields, value0 to value24. It is the last group declared, but
	 * declaration order does not decide when a group is initialised; only the first read of one of
	 * its fields does.
	 */
	interface ConstantStringsJ {
		/**
		 * Like every decoded field, this one is not inlined into callers. A change to the arrays
		 * passed to decode here takes effect without recompiling the code that reads value0.
		 */
		public static final String value0=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value1=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value2=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value3=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value4=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value5=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value6=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value7=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value8=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value9=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value10=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value11=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value12=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value13=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value14=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value15=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value16=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value17=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value18=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value19=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value20=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value21=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value22=StringDecoder.decode(new byte[]{},new byte[]{});
		public static final String value23=StringDecoder.decode(new byte[]{},new byte[]{});
		/**
		 * value24 is the last field of the last group, so its decode is the final one run when
		 * this group initialises.
		 */
		public static final String value24=StringDecoder.decode(new byte[]{},new byte[]{});
	}	
}
