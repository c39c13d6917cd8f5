/*
 * Part of the replacement server (see StubServer): a goods item of a merchant (CatalogApi). The
 * fields here are what orders read; CatalogApi adds what goods need.
 */
package stubserver;

import java.math.BigDecimal;

public class Gud {
    public String guds_no;
    public String guds_name;
    public BigDecimal price = BigDecimal.ZERO;
    /** The stored name of its icon image, "" without one. */
    public String icon = "";
}
