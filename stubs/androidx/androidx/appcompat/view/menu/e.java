/*
 * Stand-in for appcompat's menu type that MenuItemHoverListener names (appcompat is served only as
 * an AAR). Nothing in the app makes one: it is the type of a listener parameter and no more.
 */
package androidx.appcompat.view.menu;

public class e {
}
