/*
 * Renders wallet records held as JSONObjects into list rows, with the format picked by the type
 * given at construction. Types 1 and 3 read createTime as seconds and show money with a leading
 * plus. Type 2 formats a createTime string and signs pointsNum. Type 3 also replaces the title
 * with a payment-method label and fills the status text.
 */
package com.lanlelin.music.ui.user.wallet;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanlelin.music.R;
import com.lanlelin.music.util.DateUtils;
import com.lanlelin.music.util.StrUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserWalletAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    private int type;

    private Map<Integer,String> payTypeMap;//对应提现方式
    private Map<Integer,String> statusMap;//对应审核
    public UserWalletAdapter(int type) {
        super(R.layout.activity_user_wallet_list_item);
        this.type=type;
        // Both lookup maps exist only for type 3, the only branch of convert that reads them.
        if(type==3){
            payTypeMap=new HashMap<>();
            payTypeMap.put(10,"微信");
            payTypeMap.put(20,"支付宝");
            payTypeMap.put(30,"银行卡");

            statusMap=new HashMap<>();
            statusMap.put(10,"待审核");
            statusMap.put(20,"待打款");
            statusMap.put(30,"被驳回");
            statusMap.put(40,"打款中");
            statusMap.put(50,"打款成功");
            statusMap.put(60,"打款失败");
        }

    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, JSONObject item) {
        View v=holder.itemView;
        TextView title=v.findViewById(R.id.m_title);
        TextView time=v.findViewById(R.id.m_time);
        TextView money=v.findViewById(R.id.m_money);
        TextView status=v.findViewById(R.id.m_status);

        // Every row first takes describeInfo as its title; type 3 overwrites it below.
        title.setText(item.getString("describeInfo"));

        if(type==1){
            long createTime=item.getLongValue("createTime");
            // Date expects milliseconds, so createTime is multiplied by 1000 as a long; a value of
            // 60 becomes 60000 ms.
            time.setText(DateUtils.date2String(new Date(createTime*1000),"yyyy.MM.dd HH:mm:ss"));
            money.setText("+"+item.getString("money"));
        }else if(type==2) {
            time.setText(DateUtils.formatDate(item.getString("createTime"),"yyyy.MM.dd HH:mm:ss"));
            int pointsNum = item.getIntValue("pointsNum");
            // Only positive counts get a plus: 5 shows "+5", while 0 shows "0" and -3 shows "-3"
            // with its own sign.
            if (pointsNum > 0) {
                money.setText("+" + pointsNum);
            } else {
                money.setText("" + pointsNum);
            }
        }else if(type==3) {
            long createTime=item.getLongValue("createTime");
            time.setText(DateUtils.date2String(new Date(createTime*1000),"yyyy.MM.dd HH:mm:ss"));
            money.setText("+"+item.getString("money"));
            int payTypeId=item.getIntValue("payType");
            title.setText(payTypeMap.get(payTypeId));
            int statusId=item.getIntValue("applyStatus");
            String statusName=statusMap.get(statusId);
            String rejectReason=item.getString("rejectReason");
            // With a non-blank rejectReason, status reads as the label, a full-width colon, then
            // the reason; otherwise it shows just the label.
            if(StrUtils.isNotBlank(rejectReason)){
                status.setText(statusName+"："+rejectReason);
            }else{
                status.setText(statusName);
            }
        }
    }
}
