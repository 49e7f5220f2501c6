/*
 * Ordinals rise from no support, through expiry, to a normal open service.
 */
package bridetia.constant;

/**
 * A device's cloud service state as CloudHelper derives it. CloudComparator sorts by this
 * declaration order.
 */
public enum CloudDetailState {
    NOT_SUPPORT, NOT_OPEN, HAS_EXPIRED, NEAR_EXPIRE, OPENED_NORMAL
}
