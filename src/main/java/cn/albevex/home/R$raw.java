/*
 * Gives the ids of raw resources, which code reads as byte streams through
 * Resources.openRawResource. All 34 share the prefix 0x7f05 (package 0x7f, type 05) and take
 * entries 0x0000 to 0x0021 in list order, so the numbered suffix n maps to entry n − 1. As static
 * final ints they are copied into calling classes at compile time.
 */
package cn.albevex.home;

public final class R$raw {
    public static final int xiguamamaquan01=0x7f050000;
    public static final int xiguamamaquan02=0x7f050001;
    public static final int xiguamamaquan03=0x7f050002;
    public static final int xiguamamaquan04=0x7f050003;
    public static final int xiguamamaquan05=0x7f050004;
    public static final int xiguamamaquan06=0x7f050005;
    public static final int xiguamamaquan07=0x7f050006;
    public static final int xiguamamaquan08=0x7f050007;
    public static final int xiguamamaquan09=0x7f050008;
    /**
     * Suffix 10 gives entry 10 − 1 = 9, hence 0x7f050009; from here the hex digits stop matching
     * the decimal suffix, since suffix 11 becomes 0x0a.
     */
    public static final int xiguamamaquan10=0x7f050009;
    public static final int xiguamamaquan11=0x7f05000a;
    public static final int xiguamamaquan12=0x7f05000b;
    public static final int xiguamamaquan13=0x7f05000c;
    public static final int xiguamamaquan14=0x7f05000d;
    public static final int xiguamamaquan15=0x7f05000e;
    public static final int xiguamamaquan16=0x7f05000f;
    public static final int xiguamamaquan17=0x7f050010;
    public static final int xiguamamaquan18=0x7f050011;
    public static final int xiguamamaquan19=0x7f050012;
    public static final int xiguamamaquan20=0x7f050013;
    public static final int xiguamamaquan21=0x7f050014;
    public static final int xiguamamaquan22=0x7f050015;
    public static final int xiguamamaquan23=0x7f050016;
    public static final int xiguamamaquan24=0x7f050017;
    public static final int xiguamamaquan25=0x7f050018;
    public static final int xiguamamaquan26=0x7f050019;
    public static final int xiguamamaquan27=0x7f05001a;
    public static final int xiguamamaquan28=0x7f05001b;
    public static final int xiguamamaquan29=0x7f05001c;
    public static final int xiguamamaquan30=0x7f05001d;
    public static final int xiguamamaquan31=0x7f05001e;
    public static final int xiguamamaquan32=0x7f05001f;
    public static final int xiguamamaquan33=0x7f050020;
    /**
     * Last entry: 34 − 1 = 33 = 0x21, so the id is 0x7f050021.
     */
    public static final int xiguamamaquan34=0x7f050021;
}
