package com.nortevex.driver.components.finance.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Loan helpers: the product name shown in titles across the loan screens, and the amount of one
 * repayment term.
 */
public class BFUtil {

    private static String sProductName;

    public static String getProductName() {
        return sProductName;
    }

    public static void setProductName(String productName) {
        sProductName = productName;
    }

    /**
     * One term's repayment in fen: an equal share of the principal plus the interest and the
     * service charge, both rates per term on the whole amount (e.g. "0.01"), rounded half up.
     * An empty rate counts as 0.
     */
    public static long amountPerTermInFen(long amountInFen, int terms, String interestRate, String serviceChargeRate) {
        BigDecimal amount = BigDecimal.valueOf(amountInFen);
        BigDecimal perTerm = amount.divide(BigDecimal.valueOf(Math.max(terms, 1)), 10, RoundingMode.HALF_UP)
                .add(amount.multiply(rate(interestRate)))
                .add(amount.multiply(rate(serviceChargeRate)));
        return perTerm.setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private static BigDecimal rate(String rate) {
        return rate == null || rate.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(rate.trim());
    }
}
