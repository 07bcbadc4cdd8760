// Stand-in for the B4A runtime's Bit keyword: bitwise operations as called.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Xor(int a, int b) {
        return a ^ b;
    }
}
