/*
 * Shows a help screen of frequently asked questions, picking one of seven fixed question tables
 * according to the integer "position" extra of the launching Intent and titling the screen with
 * its "title" extra. onCreate inflates the layout, initViews caches the ListView, and loadProblems
 * then wraps each question/answer row in a Problem, hands the list to a ProblemAdapter and
 * installs a ProblemItemClickListener. The payment table is the only one that turns on
 * bankCardMode, which is passed to the adapter. Nothing is fetched at runtime; all text lives in
 * the static arrays.
 */
package com.ralratra.client.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.Problem;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.ProblemAdapter;

import java.util.ArrayList;

/**
 * Hosts the FAQ list; it implements View.OnClickListener, but onClick has an empty body and no
 * view here is registered with it.
 */
public class ProblemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by initViews and read by loadProblems, so initViews must run first or setAdapter would
     * throw a NullPointerException.
     */
    ListView listView;
    /**
     * Flag forwarded to ProblemAdapter; loadProblems sets it true only for position 3 (payment)
     * and false for every other matched position, and an unmatched position leaves it at its
     * previous value.
     */
    private boolean bankCardMode = false;

    /**
     * Position 0 table; every row here and in the tables below holds exactly two strings, the
     * question first and the answer second, and each row is passed whole to the Problem
     * constructor.
     */
    private static final String[][] basicQuestions = {
            {"什么是宜定盈？",
                    "宜定盈通过智能投标、循环出借，帮助用户节约时间成本，增加资金利用率，从而实现预期年化收益。最低100元起投，封闭期最短1个月，预期年化收益率最高可达10.2%以上。"}
            , {"什么是禾信网节节高？",
            "节节高周期灵活、收益理想。用户在加入一个月之后，如不主动提出退出申请，资金将继续进行出借，收益将逐月递增，可以随时免费提现。最低1000元起投，预期年化收益率为6%~10.6%。"}
            , {"什么是申请续约？",
            "申请续约是指在当前理财服务封闭期内，申请延长理财期限。提交申请后，会有禾信网工作人员审核您的申请，审核通过后，您的理财服务期限将延长。"}
            , {"申请续约时，有期限或次数的限制吗？",
                    "有期限限制，没有次数限制。针对不同的宜定盈服务，可续约的时间长短不同，您可以在点击申请续约后选择续约时间的长短。如果您的理财服务详情中申请续约按钮为不可续约，则表示该理财单已达到最长续约期限。"}
            , {"禾信财富有什么特点？",
                    "一键加入，自动投标，省心省力；收益稳定，预期最高年化收益率10.2%；多种期限满足不同流动性需求。"}
    };
    /**
     * Position 1 table; some answers embed newline characters to split them into paragraphs inside
     * one string.
     */
    private static final String[][] platformQuestions = {
            {"为什么要选择禾信网平台？",
                    "专业的信审服务：禾信网拥有一支业内最大、人员规模超过300人的信用管理团队。同时，禾信网引进国际上最先进的FICO 信用评分系统，为借款人和出借人双方提供专业、权威的信用管理服务。\n" +
                            "强大的客服团队：禾信网拥有一支100余人的客户服务团队，客户的每一个要求、每一个建议都会及时到达客服团队，我们将以最快的速度为客户提供满意的服务。\n" +
                            "安全的借贷平台：禾信网为出借资金的理财客户提供业内最佳的风险备用金保障制度，包括对符合一定条件的客户提供以风险备用金的方式保障本息，避免客户出现资金损失。\n" +
                            "先进的商业模式：禾信网以其强大的信用风险管理能力和先进的信用理念，融合国外先进经验，打造了一个先进的个人对个人网络借贷模式，为国内千千万万的小额资金需求者和理财者提供一个快捷、安全的网络借贷服务平台。\n" +
                            "雄厚的公司实力：禾信网作为中国第一家在海外上市的网贷平台，开创中国互联网金融创新发展新纪元。禾信网是中国领先的在线消费金融平台，为投资人与个人借款人之间搭建联系。通过为借贷双方提供高效的解决方案，以自动化的操作有效匹配借款人与投资人并执行贷款交易，禾信网的在线平台旨在解决中国大部分投资人与个人借款人之间很大程度上未被满足的需求。禾信网的自有风险管理系统使公司能够有效评估借款人的信用，结合借款人的相关风险做出合理定价，并且为投资人提供高质量的投资机会。禾信网的在线市场为借款人提供了获取低价消费信贷的便捷途径，也使投资人能够简单快速地投资有较高回报的资产类别。"},
            {"在禾信财富平台投资是否受法律保护？",
                    "禾信网以网络为平台，为借贷双方提供可订立借款合同的媒介服务，平台上出借人与借款人的借贷关系属于民间借贷范畴。《中华人民共和国合同法》从法律上肯定了民间借贷行为的合法性，并从法律层面保护了出借人收回借贷资金的利息和权力。借款人与出借人的关系，与线下亲友之间借款并无二致，禾信网通过网络为借贷双方提供了更加开放、安全、便捷的平台。"},
            {"风险备用金是什么意思？",
                    "禾信网风险备用金是为全体出借人的共同利益考虑、由远川公司设立并管理、以远川公司的名义单独开立的一个专用账户，用于补偿出借人可能存在的回款损失。"},
            {"怎样保护投资人的信息安全？",
            "禾信网始终认为保护用户的隐私，保证用户的信息安全是最基本的操守。\n" +
                    "公司不仅制定了客户信息导出、修改的管理规程，而且还要求所有能够接触到客户信息的人员必须签署《客户信息保密协议》，将客户信息外泄的职员将面临公司规定和法律法规的双重制裁。\n" +
                    "另外，禾信网已经在北京建立了生产、灾备两个数据中心（IDC），两者互为备份，能够在短时间内实现业务系统快速切换，可有效应对区域性的电力中断、自然灾害及恐怖袭击。在操作管理层面，公司建设了VPN网络，实现了安全接入业务系统，可对互联网上传输的客户信息、交易数据进行安全加密，避免客户信息的非授权下载。"},
            {"投资禾信财富需要签署哪些协议？",
            "加入禾信财富服务后，需签署以下协议：" +
                    "禾信财富出借咨询与服务协议、禾信财富服务计划授权委托书、禾信网风险备用金服务协议。" +
                    "购买禾信财富时已默认您签署以上协议。" +
                    "禾信网借款及服务协议。该协议在出借行为发生时，由系统自动生成。"}
    };
    /**
     * Position 2 table, the account and registration questions; it has eight rows.
     */
    private static final String[][] accountQuestions = {
            {"注册时，提示手机号已被注册怎么办？",
                    "首先，请确认您及家人是否曾经使用过该手机号在禾信网进行过注册。如果您确定该手机号注册过，您可以在App上找回密码，获得该账号的登录密码。"}
            , {"收不到短信验证码怎么办？",
                    "请确认您是否开通了相应的短信通知功能；\n" +
                            "短信收发过程中会存在延迟，收到的短信在10分钟内均有效，请耐心等待；\n" +
                            "请确认手机是否安装短信拦截或过滤软件；\n" +
                            "请确认手机是否能够正常接收短信（未处于停机或欠费状态）；\n" +
                            "有疑问致电 400-000-0000。"}
            , {"忘记密码怎么办？",
                    "在登录界面中点击【找回密码】；设置新密码，密码应为6-16位之间。"}
            , {"如何进行身份转换？",
                    "目前在禾信网网站（www.hexin.example）注册只能选择成为出借人或是借款人，如您之后需要在出借人和借款人两种身份之间进行转换，可以在禾信网官网登录，使用身份转换功能自助转换。  \n" +
                            "进行身份转换的限制条件为：\n" +
                            "1、借款人转出借人，没有提交过借款申请；\n" +
                            "2、出借人转借款人，没有投标购买债权行为，且当前账户金额为0；\n" +
                            "注意：72小时内只允许转换一次，申请人必须绑定手机号（注册账号为手机号即自动绑定手机号，注册账号为邮箱需自行开通绑定手机号），如证件已验证必须是身份证且号码不能重复，有疑问致电 400-000-0000。"}
            , {"新增手机号段不能注册怎么办？",
                    "某些新增号段（例如170）会在出现后逐渐添加，若您发现无法使用新手机号，请您通过用户反馈告知"}
            , {"为什么要进行身份验证？",
                    "为了保障用户的账户及资金安全，禾信网需要对平台的所有用户（包括出借人和借款人）进行身份验证。在禾信网，用户的个人身份信息和投标成功的借款是对应的。当用户提款或维权时，平台都将核实身份信息。"}
            , {"换手机号了禾信财富账号怎么办？",
                    "可以登录禾信网官网；在我的账户-手机服务中修改手机号码"}
            , {"身份信息正确，无法通过身份验证怎么办？",
                    "如果您确认个人身份信息无误，请准备好个人身份资料（身份证正、反面照片及户籍证明），联系客服人员寻求帮助（400-000-0000）。\n" +
                            "此外，以下原因都可能导致您无法通过身份验证：\n" +
                            "1、现役军人入伍前的身份证无法正常使用，需要重新办理身份证；\n" +
                            "2、港澳台人士的身份证无法通过验证；\n" +
                            "3、户籍变迁、姓名更改等导致个人信息发生变化，无法通过验证；\n" +
                            "4、身份信息系统录入错误，无法通过验证。"}
    };
    /**
     * Position 3 table, the only one that switches bankCardMode on when it is shown.
     */
    private static final String[][] paymentQuestions = {
            {"投资禾信财富需要支付哪些费用？",
                    "目前用户投资宜定盈、节节高，在购买、退出、充值和提现等操作中均不收取任何手续费用。\n" +
                            "封闭期内紧急退出需支付紧急退出费：\n" +
                            "紧急退出费=总资产×紧急退出费率。\n" +
                            "紧急退出费率由封闭期确定，封闭期6个月以下（含6个月）的紧急退出费率为1.5%；封闭期6个月以上的紧急退出费率为2%。"}
            , {"投资后什么时候开始计算收益？",
                    "为了防范风险，您的资金会被分散成多笔，分别出借给不同的借款人。某一笔资金的起息时间为该笔资金被放款给借款人的时间。由于不同的借款人满标、放款的时间存在差异，您的各笔资金开始产生收益的时间也会有所不同。\n" +
                            "资金通常会在划扣后的1-2个工作日产生收益，一般最多不超过3天。"}
            , {"能否使用他人银行卡？",
                    "禾信财富为保证投资安全，资金的进出仅限出借人本人名下的银行卡。在禾信网官网网银充值可以使用他人的银行卡。"}
            , {"银行卡支付限额说明。",
                    "为保障资金安全，首笔支付的银行卡不可超过首笔支付限额，二次及以后支付的银行卡不能超过非首笔支付最高限额。如果您首笔支付超出限额，建议您先做一笔小额的购买。"}
            , {"无法完成身份验证怎么办？",
                    "如果您的身份证信息验证失败，请按以下操作进行处理：\n" +
                            "1、请确保您输入的身份证号码真实有效；\n" +
                            "2、如果您确认个人身份信息无误但无法通过验证，可能由以下原因引起：\n" +
                            "①现役军人入伍前的身份证无法正常使用，需要重新办理身份证；\n" +
                            "②港澳台人士的身份证无法通过验证；\n" +
                            "③户籍变迁、姓名更改等导致个人信息发送变化，无法通过验证，需要向当地派出所进行核实；\n" +
                            "④身份信息系统录入错误，无法通过验证，需要向当地派出所进行核实；\n" +
                            "如果您无法通过身份验证不包含以上情况，请联系客服进行人工验证。（400-000-0000）"}
            , {"支付是否可以绑定多张银行卡，绑定的银行卡如何解绑？",
                    "支付可以绑定多张卡，但是同一个银行只能绑定一张； 绑定的银行卡可以删除；在禾信财富APP支付页面/我的账户—管理银行卡页面，通过删除按钮，进行删除，或往长按删除即可。"}
            , {"提现的银行卡如何更改,绑定的银行卡如何解绑？",
                    "已经添加的银行卡不支持修改。解绑操作可以在登录禾信财富APP后，通过我的账户—管理银行卡页面或我的财富提现点击之前添加的银行卡信息，点进去长按删除即可。"}
            , {"出借宜定盈是否有债权合同，合同在哪里查看？",
                    "放款成功后，系统将自动生成债权合同；出借人可以在禾信网网站（www.hexin.example）登录成功后，“我的账户”——>“我的理财”中查看投资明细，并自行下载债权合同。"}
    };
    /**
     * Position 4 table, the withdrawal and payout questions; it has four rows.
     */
    private static final String[][] redeemQuestions = {
            {"结束封闭期，钱为什么没到账？",
                    "封闭期结束一般需要2-3个工作日资金会退回到禾信网账户里面"}
            , {"到期如何回款？",
                    "封闭期结束自动退回到禾信网账户，需手动操作提现到本人银行卡中"}
            , {"如何办理紧急退出？",
                    "紧急退出需拨打400-000-0000联系工作人员协助办理；紧急退出需要按退出总金额的1.5%-2%收取费用。"}
            , {"资金到账具体时间。",
                    "工作日提现一般当天可以到账，如遇节假日会顺延到下一个工作日"}
    };
    /**
     * Position 5 table, the reward-point and coupon questions; it has seven rows.
     */
    private static final String[][] coinQuestions = {
            {"禾信点是什么？",
                    "禾信点是禾信网推出的一种类似积分的奖励形式，是一种虚拟货币。\n" +
                            "1禾信点=1元人民币。"}
            , {"如何使用禾信点？",
                    "禾信点仅限购买宜定盈使用，1禾信点可以抵1元钱。借款人暂不能使用禾信点。"}
            , {"禾信点可以提现吗？",
                    "禾信点不可以提现，不过禾信点可以在支付时抵扣现金使用！"}
            , {"禾信点有有效期吗？",
                    "禾信点是有有效期的。禾信点的有效期是2年，在有效期内使用可以抵扣现金。"}
            , {"优惠券是什么？",
                    "优惠券是禾信网平台通过买赠、活动参与、会员奖励等形式发放给用户，用于减免购买支付的惠民措施。"}
            , {"优惠券是否可以直接提现？",
                    "不可以。优惠券只能用于支付，不能直接提现。"}
            , {"购买失败，优惠券会退回吗？",
                    "购买理财产品时，如支付成功宜定盈购买失败，优惠券会一并退回到账户中，可再次使用。"}
    };
    /**
     * Position 6 table, the membership questions, and the last case handled in loadProblems.
     */
    private static final String[][] memberQuestions = {
            {"什么是会员？",
                    "会员是禾信财富端根据出借人的理财记录，划分的会员等级。会员等级和特权仅限在理财端有效。"}
            , {"会员开始时间和结束时间如何计算？",
                    "注册会员的会员开始时间为注册时间，其他等级的会员开始时间为升级时间。会员有效期为一年，一年后自动更新会员开始时间和结束时间。"}
            , {"会员有什么特权？",
                    "会员特权还在开发中，敬请期待。等级越高获得的特权越给力。"}
            , {"会员等级有哪些？",
                    "会员等级从V0到V21，除注册会员外每三个等级对应一个称号。会员称号包括注册会员、理财童生、理财秀才、理财举人、理财贡士、理财进士、理财探花、理财榜眼等。会员等级由用户的财富值决定。"}
            , {"什么是财富值？",
                    "财富值≈理财金额*购买产品封闭期/12。"}
            , {"为什么会扣财富值？",
                    "理财产品提前退出，会扣掉该理财单对应的财富值。会员到期也会扣掉一定的财富值。"}
    };

    /**
     * The call order matters: the layout must be set before any view lookup, and the ListView must
     * be found before the list is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that provides lv_problem and tv_main_top_title; without it both
        // findViewById calls would return null.
        setContentView(R.layout.more_problem_layout);
        initViews();
        loadProblems();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only caches the ListView; it registers no listeners.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_problem);
    }

    /**
     * Builds a fresh list on each call, so running it again replaces the adapter instead of
     * appending rows.
     */
    private void loadProblems() {
        ArrayList<Problem> list = new ArrayList<>();
        Intent intent = this.getIntent();
        ((TextView) findViewById(R.id.tv_main_top_title)).setText(intent.getStringExtra("title"));
        if (intent != null) {
            // A missing "position" extra falls back to 0 and shows the basic questions; a value
            // outside 0 to 6 matches no case and leaves the list empty. For example, position 3
            // adds eight Problems from paymentQuestions and sets bankCardMode to true.
            switch (intent.getIntExtra("position", 0)) {
                case 0:
                    // The loop keeps the table's order, so the question shown at row i comes from
                    // basicQuestions[i]; the other cases do the same with their own tables.
                    for (int i = 0; i < basicQuestions.length; i++) {
                        list.add(new Problem(basicQuestions[i]));
                    }
                    bankCardMode = false;
                    break;
                case 1:
                    for (int i = 0; i < platformQuestions.length; i++) {
                        list.add(new Problem(platformQuestions[i]));
                    }
                    bankCardMode = false;
                    break;
                case 2:
                    for (int i = 0; i < accountQuestions.length; i++) {
                        list.add(new Problem(accountQuestions[i]));
                    }
                    bankCardMode = false;
                    break;
                case 3:
                    for (int i = 0; i < paymentQuestions.length; i++) {
                        list.add(new Problem(paymentQuestions[i]));
                    }
                    // The only case that sets the flag to true; the adapter receives true only
                    // when the payment questions are shown.
                    bankCardMode = true;
                    break;
                case 4:
                    for (int i = 0; i < redeemQuestions.length; i++) {
                        list.add(new Problem(redeemQuestions[i]));
                    }
                    bankCardMode = false;
                    break;
                case 5:
                    for (int i = 0; i < coinQuestions.length; i++) {
                        list.add(new Problem(coinQuestions[i]));
                    }
                    bankCardMode = false;
                    break;
                case 6:
                    for (int i = 0; i < memberQuestions.length; i++) {
                        list.add(new Problem(memberQuestions[i]));
                    }
                    bankCardMode = false;
                    break;
            }
        }
        // The adapter gets the same list instance that the click listener gets below, so both
        // index the same Problems.
        ProblemAdapter problemAdapter = new ProblemAdapter(this, list, bankCardMode);
        listView.setAdapter(problemAdapter);
        // The listener also holds the adapter, so a click on row n can refer to list.get(n) and
        // act on the adapter that draws that row.
        listView.setOnItemClickListener(new ProblemItemClickListener(this, list, problemAdapter));
    }
}
