// Small stand-in for the FunnelView library (jie.com.funnellib) in this project, not the library itself.
package jie.com.funnellib;

/**
 * One layer of a funnel: its label, colour and value.
 */
public interface IFunnelData {

    String getLabel();

    int getColor();

    String getValue();
}
