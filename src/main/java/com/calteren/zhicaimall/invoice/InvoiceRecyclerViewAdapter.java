package com.calteren.zhicaimall.invoice;

public class InvoiceRecyclerViewAdapter {
}
