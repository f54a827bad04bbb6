/*
 * Pins the shared formatting helpers the goods screens use, without starting any screen.
 * splitPrice yields a two-element array: the whole part and two-digit cents. It rounds to the cent
 * and falls back to zero for null, empty or non-numeric input. DoubleUtils.add treats null as
 * zero, keepNo rounds by the BigDecimal mode it is given, and removeZero drops trailing zeros.
 */
package com.calteren.zhicaimall.goods;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * The price and amount formatting the goods screens show: whole part and cents, rounding, sums.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceFormatTest {

    @Test
    public void pricesSplitIntoWholePartAndCents() {
        assertArrayEquals(new String[]{"12", "50"}, BaseUtils.splitPrice(12.5));
        assertArrayEquals(new String[]{"0", "00"}, BaseUtils.splitPrice((Double) null));
        // 0.005 becomes one cent and 1234.999 carries into the whole part, so rounding happens
        // before the split rather than cutting digits.
        assertArrayEquals(new String[]{"0", "01"}, BaseUtils.splitPrice(0.005));
        assertArrayEquals(new String[]{"1235", "00"}, BaseUtils.splitPrice(1234.999));
        assertArrayEquals(new String[]{"208", "50"}, BaseUtils.splitPrice("208.5"));
        assertArrayEquals(new String[]{"0", "00"}, BaseUtils.splitPrice("面议"));
        assertArrayEquals(new String[]{"0", "00"}, BaseUtils.splitPrice(""));
    }

    @Test
    public void amountsAddExactlyAndRoundAsAsked() {
        // 0.1 + 0.2 as raw doubles is not exactly 0.3, so this equality shows the sum is not the
        // plain double sum.
        assertEquals(Double.valueOf(0.3), DoubleUtils.add(0.1, 0.2));
        assertEquals(Double.valueOf(2.5), DoubleUtils.add(null, 2.5));
        assertEquals(Double.valueOf(0.0), DoubleUtils.add(null, null));
        // Given as a string, 1.005 keeps its exact decimal value, which is why HALF_UP reaches
        // 1.01.
        assertEquals("1.01", StringUtils.keepNo("1.005", 2, BigDecimal.ROUND_HALF_UP));
        assertEquals("12.55", StringUtils.keepNo("12.559", 2, BigDecimal.ROUND_DOWN));
        assertEquals("0.00", StringUtils.keepNo("", 2, BigDecimal.ROUND_HALF_UP));
        // When only zeros follow the point, the point goes too: 100.00 becomes 100.
        assertEquals("1.5", StringUtils.removeZero("1.500"));
        assertEquals("100", StringUtils.removeZero("100.00"));
    }
}
