/*
 * Part of the replacement server (see StubServer): a goods item of a merchant (CatalogApi). The
 * fields here are what orders read; CatalogApi adds what goods need.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Gud {
    public String guds_no;
    public String guds_name;
    public BigDecimal price = BigDecimal.ZERO;
    /** The stored name of its icon image, "" without one. */
    public String icon = "";
    /** The rest is CatalogApi's: what the goods screens send and read. */
    public String guds_description;
    /** The stored names of its detail photos, in their order. */
    public List<String> details = new ArrayList<>();
    /** Days it can be used after purchase (1-365), and how many one customer may buy (1 = no limit). */
    public int expired_days;
    public int limited_buy;
    public int id;
    public String created_at;
    public String updated_at;
}
