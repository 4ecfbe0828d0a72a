package oms.mmc.fortunetelling.independent.elrevan.data;

/**
 * The da xian (大限) layer's view of a chart: the natal chart's reads, under which the yearly,
 * monthly and daily layers stack.
 */
public interface MingPanDaXianComponent extends MingPanComponent {
}
